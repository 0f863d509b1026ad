/*
 * Holds one launchable app as its label, icon and the intent that starts it, and orders apps by
 * label without regard to case.
 */
package com.dalvorix.applauncher.appinfo;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class AppInfo implements Comparable {
    private final String name;
    private final Drawable icon;
    private final Intent launchIntent;

    @Override
    public int compareTo(Object another) {
        // Casts before comparing, so comparing with anything other than an AppInfo throws
        // ClassCastException.
        return compareByName((AppInfo) another);
    }

    public AppInfo(String name, Drawable icon, Intent launchIntent) {
        this.name = name;
        this.icon = icon;
        this.launchIntent = launchIntent;
    }

    public Intent getLaunchIntent() {
        return launchIntent;
    }

    public String getName() {
        return name;
    }

    public Drawable getIcon() {
        return icon;
    }

    /**
     * Compares labels ignoring case, so "apple" comes before "Banana" and "Mail" equals "mail"; a
     * null label throws.
     */
    public int compareByName(AppInfo other) {
        return this.name.compareToIgnoreCase(other.name);
    }
}
