/*
 * Help screen with a toolbar, a banner ad and a link to the system settings. The ad is loaded on
 * creation and follows the activity life cycle: it resumes on start, pauses on stop and is
 * destroyed on teardown. Leaving through the close icon or back logs a navigate_home event.
 * Opening settings logs whether developer options and forced resizable activities are enabled.
 */
package com.dalvorix.applauncher.help;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NavUtils;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvorix.applauncher.R;
import com.dalvorix.applauncher.ads.AdLoader;
import com.dalvorix.applauncher.appinfo.AppInfoAdapter;
import com.dalvorix.applauncher.base.AppLauncherActivity;
import com.dalvorix.applauncher.settings.GlobalSettingUtils;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

public class HelpActivity extends AppLauncherActivity {

    private AppInfoAdapter appInfoAdapter;
    private FirebaseAnalytics analytics;
    private AdLoader adLoader = new AdLoader();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.adView)
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(this);
        // The layout must be set before binding, because binding looks up the toolbar, ad view and
        // settings link inside it.
        setContentView(R.layout.activity_help);
        ButterKnife.bind(this);
        // Makes the toolbar the action bar, which is what lets getSupportActionBar below return
        // it.
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_close);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        appInfoAdapter = new AppInfoAdapter(this);
        adLoader.loadAdInto(adView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's navigation icon reports this id, and navigation goes to the parent
            // activity declared for this screen.
            case android.R.id.home:
                analytics.logEvent("navigate_home", null);
                NavUtils.navigateUpFromSameTask(this);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        // Back logs the same event as the toolbar's close icon.
        analytics.logEvent("navigate_home", null);
        super.onBackPressed();
    }

    @OnClick(R.id.app_settings_link)
    public void onAppSettingsLinkClicked() {
        Bundle params = new Bundle();
        params.putBoolean("developer_options_enabled", GlobalSettingUtils.isDeveloperOptionsEnabled(this));
        params.putBoolean("force_resizable_activities", GlobalSettingUtils.isForceResizableActivitiesEnabled(this));
        analytics.logEvent("open_settings", params);

        final Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
        // NEW_TASK together with LAUNCH_ADJACENT asks the system, in split-screen mode, to open
        // settings beside this screen.
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT);
        startActivity(settingsIntent);
    }
}
