package com.dalvorix.applauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvorix.applauncher.application.AppLauncherApplication;
import com.dalvorix.applauncher.help.HelpActivity;
import com.dalvorix.applauncher.main.MainActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppLauncherTest.ShadowUpActivity.class)
public class AppLauncherTest {

    /**
     * Application context shared by the helpers, so the package and settings changes made through
     * it are seen by the activities built later.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** Starts the app the way the device's launcher does: through the manifest's launcher entry. */
    private ActivityController<MainActivity> start() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails early if the manifest's launcher entry stops pointing at MainActivity.
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start, post-create, resume and visible, so the toolbar and the list
        // exist when it returns.
        return Robolectric.buildActivity(MainActivity.class, launch).setup();
    }

    /** Waits for AppInfoLoader to deliver, then lays the list out so that its rows exist. */
    private RecyclerView loadedList(MainActivity main) throws InterruptedException {
        View progress = main.findViewById(R.id.app_progress);
        // Polls up to 500 times at 10 ms each, about five seconds in all, idling the main looper
        // on each pass so that work posted to the main thread is delivered. The loop stops as soon
        // as the progress view is no longer visible.
        for (int i = 0; i < 500 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The loaded state must set GONE rather than INVISIBLE, and a timeout also fails here.
        assertEquals(View.GONE, progress.getVisibility());
        RecyclerView list = main.findViewById(R.id.app_list);
        // A fixed 480 by 1600 measure and layout pass makes the list create its child rows, which
        // the callers then read with getChildAt.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    private ActivityController<HelpActivity> openHelp(MainActivity main) throws InterruptedException {
        // Row 0 is the help header, so clicking it should start HelpActivity, and the recorded
        // intent is then used to build that activity.
        loadedList(main).getChildAt(0).performClick();
        Intent help = shadowOf(main).getNextStartedActivity();
        assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());
        return Robolectric.buildActivity(HelpActivity.class, help).setup();
    }

    private void install(String packageName, String label, boolean launcher) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        // This label is the name the list test expects to read back for the row.
        info.applicationInfo.nonLocalizedLabel = label;
        ShadowPackageManager packageManager = shadowOf(context.getPackageManager());
        packageManager.installPackage(info);
        // Only launcher packages get an activity answering MAIN with the LAUNCHER category. The
        // others stay installed but must not appear in the list.
        if (launcher) {
            ComponentName activity = new ComponentName(packageName, packageName + ".Main");
            packageManager.addActivityIfNotPresent(activity);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            packageManager.addIntentFilterForActivity(activity, filter);
        }
    }

    private void setGlobal(int developerOptions, int forceResizable) {
        // Writes the raw key behind Settings.Global.DEVELOPMENT_SETTINGS_ENABLED so that
        // GlobalSettingUtils reads it back, with 1 meaning on and 0 meaning off.
        Settings.Global.putInt(context.getContentResolver(), "development_settings_enabled", developerOptions);
        Settings.Global.putInt(context.getContentResolver(), "force_resizable_activities", forceResizable);
    }

    /** What the stand-ins logged under a tag: analytics events come as "name Bundle[{params}]". */
    private static List<String> logged(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static String lastEvent(String name) {
        String last = null;
        for (String event : logged("FirebaseAnalytics")) {
            // The trailing space keeps one event name from matching a longer name that starts with
            // it. The last match wins, so earlier events with the same name are ignored.
            if (event.startsWith(name + " ")) {
                last = event;
            }
        }
        assertNotNull(name + " was not sent", last);
        return last;
    }

    @Test
    public void launcherIntentStartsMainActivity() {
        MainActivity main = start().get();

        assertTrue(main.getApplication() instanceof AppLauncherApplication);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertTrue(toolbar.isShown());
        assertNull(toolbar.getTitle());
        assertNotNull(main.findViewById(R.id.app_list));
        ActivityManager.TaskDescription task = ReflectionHelpers.getField(main, "mTaskDescription");
        assertNotNull(task.getIcon());
        // A fresh launch has no saved state, so the create event must report is_restored=false.
        assertTrue(lastEvent("main_on_create").contains("is_restored=false"));
    }

    @Test
    public void listShowsLaunchableAppsByNameUnderTheHelpHeader() throws Exception {
        install("com.example.zeta", "Zeta", true);
        install("com.example.alpha", "alpha", true);
        install("com.example.beta", "Beta", true);
        install("com.example.service", "Service", false);
        // This package has a launcher entry, yet the expected names below leave it out, just as
        // they leave out the non-launcher service.
        install("com.google.android.launcher", "Launcher", true);

        RecyclerView list = loadedList(start().get());

        assertEquals(View.VISIBLE, list.getVisibility());
        // The first child is the header view, so app rows start at index 1.
        assertEquals(R.id.developer_settings_view_more, list.getChildAt(0).getId());
        List<String> names = new ArrayList<>();
        for (int i = 1; i < list.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) list.getChildAt(i);
            names.add(((TextView) row.findViewById(R.id.list_app_name)).getText().toString());
            assertNotNull(((ImageView) row.findViewById(R.id.app_icon)).getDrawable());
        }
        // The order ignores case, so lowercase alpha comes before Beta, and the service and
        // launcher packages are absent.
        assertEquals(Arrays.asList("alpha", "Beta", "Zeta"), names);
    }

    @Test
    public void tappingARowLaunchesTheAppBesideOrInItsOwnWindow() throws Exception {
        install("com.example.alpha", "alpha", true);
        MainActivity main = start().get();
        View row = loadedList(main).getChildAt(1);

        row.performClick();
        Intent launched = shadowOf(main).getNextStartedActivity();
        assertEquals("com.example.alpha", launched.getPackage());
        // With the box unchecked, the launch carries LAUNCH_ADJACENT so the app opens beside this
        // one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT, launched.getFlags());
        assertTrue(lastEvent("launch_app").contains("app_name=com.example.alpha"));

        ((CheckBox) main.findViewById(R.id.app_launch_switch)).setChecked(true);
        row.performClick();
        // Checking the box drops LAUNCH_ADJACENT and leaves only NEW_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, shadowOf(main).getNextStartedActivity().getFlags());
    }

    @Test
    public void launchInWindowBoxSurvivesRecreation() {
        ActivityController<MainActivity> controller = start();
        ((CheckBox) controller.get().findViewById(R.id.app_launch_switch)).setChecked(true);

        // recreate() saves and restores instance state, so the checked box must come back from the
        // saved state.
        controller.recreate();

        assertTrue(((CheckBox) controller.get().findViewById(R.id.app_launch_switch)).isChecked());
        assertTrue(lastEvent("main_on_create").contains("is_restored=true"));
    }

    @Test
    public void viewMoreOpensHelp() throws Exception {
        // Developer options are on and force resizable is off, and the open_help event must echo
        // both values.
        setGlobal(1, 0);

        openHelp(start().get());

        assertTrue(lastEvent("open_help").contains("developer_options_enabled=true, force_resizable_activities=false"));
    }

    @Test
    public void settingsLinkOpensSettingsBesideOnceForADoubleTap() throws Exception {
        setGlobal(0, 1);
        HelpActivity help = openHelp(start().get()).get();
        View link = help.findViewById(R.id.app_settings_link);

        // Two clicks before the looper runs model a double tap, and only one settings intent may
        // result from them.
        link.performClick();
        link.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent settings = shadowOf(help).getNextStartedActivity();
        assertEquals(Settings.ACTION_SETTINGS, settings.getAction());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT, settings.getFlags());
        // A second intent here would mean the double tap opened settings twice.
        assertNull(shadowOf(help).getNextStartedActivity());
        assertTrue(lastEvent("open_settings").contains("developer_options_enabled=false, force_resizable_activities=true"));
    }

    /** Keeps the up navigation that the system would carry out. */
    @Implements(Activity.class)
    public static class ShadowUpActivity extends ShadowActivity {
        /**
         * The last intent passed to navigateUpTo, which stays null until up navigation happens.
         */
        Intent upIntent;

        @Implementation
        protected boolean navigateUpTo(Intent upIntent) {
            this.upIntent = upIntent;
            // Reporting success without starting or finishing anything leaves the activity in
            // place, so the test can press back on it afterwards.
            return true;
        }
    }

    @Test
    public void closeIconGoesUpAndBackLeaves() throws Exception {
        HelpActivity help = openHelp(start().get()).get();
        Toolbar toolbar = help.findViewById(R.id.toolbar);
        // Clicks every ImageButton child of the toolbar, and the navigation icon is among them.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        Intent up = ((ShadowUpActivity) Shadow.extract(help)).upIntent;
        assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());

        help.onBackPressed();

        assertTrue(help.isFinishing());
        // Both the up click and the back press log navigate_home, so exactly two such events are
        // expected.
        assertEquals(2, logged("FirebaseAnalytics").stream().filter(e -> e.startsWith("navigate_home ")).count());
    }

    @Test
    public void bothScreensLoadAnAdAndPassItTheirLifecycle() throws Exception {
        ActivityController<MainActivity> main = start();
        ActivityController<HelpActivity> help = openHelp(main.get());

        // Help is torn down before main, so its pause and destroy come first in the log.
        help.pause().stop().destroy();
        main.pause().stop().destroy();

        // Each screen logs loadAd with the emulator test device and then a resume, after which
        // teardown logs pause and destroy for each screen.
        assertEquals(Arrays.asList("loadAd [emulator]", "resume", "loadAd [emulator]", "resume",
                "pause", "destroy", "pause", "destroy"), logged("AdView"));
    }
}
