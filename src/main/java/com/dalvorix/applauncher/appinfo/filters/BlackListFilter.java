/*
 * Names the search and launcher packages that the app list must not show, matched by exact package
 * name.
 */
package com.dalvorix.applauncher.appinfo.filters;

import java.util.HashSet;
import java.util.Set;

public class BlackListFilter {
    /**
     * Static, so every instance shares one set. Because it is a HashSet, each name is kept once
     * however many filters are built.
     */
    private static Set blockedPackages = new HashSet();

    public BlackListFilter() {
        blockedPackages.add("com.google.android.googlequicksearchbox");
        blockedPackages.add("com.google.android.launcher");
    }

    public boolean isBlocked(String packageName) {
        return blockedPackages.contains(packageName);
    }
}
