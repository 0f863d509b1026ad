/*
 * Reads two global device settings as booleans, treating a missing setting as off and any nonzero
 * stored value as on.
 */
package com.dalvorix.applauncher.settings;

import android.content.Context;
import android.provider.Settings;

/**
 * Reads the developer options that launching beside another app depends on.
 */
public class GlobalSettingUtils {

    public static boolean isDeveloperOptionsEnabled(Context context) {
        return isEnabled(context, Settings.Global.DEVELOPMENT_SETTINGS_ENABLED);
    }

    public static boolean isForceResizableActivitiesEnabled(Context context) {
        return isEnabled(context, "force_resizable_activities");
    }

    private static boolean isEnabled(Context context, String name) {
        // The default of 0 makes an absent setting read false, while a stored value such as 2
        // still reads true.
        return Settings.Global.getInt(context.getContentResolver(), name, 0) != 0;
    }
}
