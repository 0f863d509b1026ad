/*
 * Main screen that lists the installed launchable apps and starts the one tapped, either in its
 * own window or beside this one. onCreate builds a merged list with a developer-settings header
 * above the app rows, shows a progress view and starts AppInfoLoader. onLoadFinished hands the
 * sorted list to the app adapter and swaps the progress view for the list. Row taps arrive as
 * AppInfoClickedEvent on the bus, received only between onStart and onStop. The launch-in-window
 * check box survives recreation through saved state. Several actions are logged to analytics along
 * with the developer-option flags.
 */
package com.dalvorix.applauncher.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalvorix.applauncher.R;
import com.dalvorix.applauncher.ads.AdLoader;
import com.dalvorix.applauncher.appinfo.AppInfoAdapter;
import com.dalvorix.applauncher.appinfo.AppInfoClickedEvent;
import com.dalvorix.applauncher.appinfo.AppInfoLoader;
import com.dalvorix.applauncher.base.AppLauncherActivity;
import com.dalvorix.applauncher.help.HelpActivity;
import com.dalvorix.applauncher.otto.BusProvider;
import com.dalvorix.applauncher.settings.GlobalSettingUtils;
import com.dalvorix.applauncher.ui.recyclerview.DividerItemDecoration;
import com.dalvorix.applauncher.ui.recyclerview.RecyclerViewMergeAdapter;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.squareup.otto.Subscribe;

import java.util.List;

public class MainActivity extends AppLauncherActivity implements LoaderManager.LoaderCallbacks {

    /**
     * Combines the header view and the app adapter into one adapter for the list.
     */
    private RecyclerViewMergeAdapter mergeAdapter;
    private AppInfoAdapter appInfoAdapter;
    private FirebaseAnalytics analytics;
    private AdLoader adLoader = new AdLoader();

    @BindView(R.id.app_list)
    RecyclerView appList;
    @BindView(R.id.app_launch_switch)
    CheckBox appLaunchInWindowSwitch;
    @BindView(R.id.app_progress)
    View appProgress;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.adView)
    AdView adView;

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The loader returns its result as Object, so it is cast back to a List here.
        showAppInfos(loader, (List) data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        analytics = FirebaseAnalytics.getInstance(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Starts unchecked on a fresh launch; otherwise it is restored from the key written in
        // onSaveInstanceState.
        boolean savedLaunchInWindowState = false;
        if (savedInstanceState != null) {
            savedLaunchInWindowState = savedInstanceState.getBoolean("IsLaunchInWindowChecked", false);
        }
        Bundle params = new Bundle();
        // True when the activity is being recreated, for example after a rotation.
        params.putBoolean("is_restored", savedInstanceState != null);
        params.putBoolean("developer_options_enabled", GlobalSettingUtils.isDeveloperOptionsEnabled(this));
        params.putBoolean("force_resizable_activities", GlobalSettingUtils.isForceResizableActivitiesEnabled(this));
        analytics.logEvent("main_on_create", params);

        mergeAdapter = new RecyclerViewMergeAdapter();
        appInfoAdapter = new AppInfoAdapter(this);
        appList.addItemDecoration(new DividerItemDecoration(this));
        appList.setLayoutManager(new LinearLayoutManager(this));
        View appListHeader = LayoutInflater.from(this).inflate(R.layout.item_dev_settings, appList, false);
        appListHeader.findViewById(R.id.developer_settings_view_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openHelp();
            }
        });
        // Order matters: the header is added first, so it sits above the app rows.
        mergeAdapter.addView(appListHeader);
        mergeAdapter.addAdapter(appInfoAdapter);
        appLaunchInWindowSwitch.setChecked(savedLaunchInWindowState);
        appList.setAdapter(mergeAdapter);
        // The list stays hidden behind the progress view until showAppInfos runs.
        appProgress.setVisibility(View.VISIBLE);
        appList.setVisibility(View.GONE);
        // Uses loader id 0. forceLoad is what starts loadInBackground, because AppInfoLoader does
        // not start loading on its own when the loader starts.
        getSupportLoaderManager().initLoader(0, null, this).forceLoad();
        adLoader.loadAdInto(adView);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (adView != null) {
            adView.resume();
        }
        // Registered only while started, so taps are handled only between onStart and onStop.
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (adView != null) {
            adView.pause();
        }
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate under the same key.
        outState.putBoolean("IsLaunchInWindowChecked", appLaunchInWindowSwitch.isChecked());
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // Ignores id and args, since this activity starts only one loader.
        return new AppInfoLoader(this);
    }

    public void showAppInfos(Loader loader, List apps) {
        // setApps does not notify, so the merge adapter is refreshed here to redraw the header and
        // rows.
        appInfoAdapter.setApps(apps);
        mergeAdapter.notifyDataSetChanged();
        appProgress.setVisibility(View.GONE);
        appList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoaderReset(Loader loader) { }

    @Subscribe
    public void onAppInfoClickedEvent(AppInfoClickedEvent event) {
        final Intent intent = event.appInfo.getLaunchIntent();
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK;
        // Without the switch checked the app is opened next to this one
        if (!appLaunchInWindowSwitch.isChecked()) {
            flags |= Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT;
        }
        // setFlags replaces every flag on the AppInfo's stored intent. So if an earlier tap added
        // LAUNCH_ADJACENT and the box is now checked, only NEW_TASK remains.
        intent.setFlags(flags);
        startActivity(intent);
        Bundle params = new Bundle();
        // Logs the launch intent's package under the name app_name.
        params.putString("app_name", intent.getPackage());
        params.putBoolean("developer_options_enabled", GlobalSettingUtils.isDeveloperOptionsEnabled(this));
        params.putBoolean("force_resizable_activities", GlobalSettingUtils.isForceResizableActivitiesEnabled(this));
        analytics.logEvent("launch_app", params);
    }

    /**
     * Logs the developer-option flags, then opens the help screen.
     */
    public void openHelp() {
        Bundle params = new Bundle();
        params.putBoolean("developer_options_enabled", GlobalSettingUtils.isDeveloperOptionsEnabled(this));
        params.putBoolean("force_resizable_activities", GlobalSettingUtils.isForceResizableActivitiesEnabled(this));
        analytics.logEvent("open_help", params);

        startActivity(new Intent(this, HelpActivity.class));
    }
}
