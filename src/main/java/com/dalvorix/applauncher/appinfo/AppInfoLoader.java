/*
 * Gathers the launchable apps installed on the device in a background loader and returns them
 * sorted by label. loadInBackground calls loadAppInfos, which builds the list from the package
 * manager. Packages with no launch intent, this app itself and blocked launchers are dropped. The
 * remaining packages pass through the allow filter before the list is sorted.
 */
package com.dalvorix.applauncher.appinfo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.support.v4.content.AsyncTaskLoader;

import com.dalvorix.applauncher.appinfo.filters.BlackListFilter;
import com.dalvorix.applauncher.appinfo.filters.WhiteListFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class AppInfoLoader extends AsyncTaskLoader {

    private final String packageName;
    private final PackageManager packageManager;
    private BlackListFilter blackListFilter = new BlackListFilter();
    private WhiteListFilter whiteListFilter = new WhiteListFilter();

    /**
     * Reads this app's own package name once, so that buildAppList can leave this app out.
     */
    public AppInfoLoader(Context context) {
        super(context);
        this.packageName = context.getPackageName();
        this.packageManager = context.getPackageManager();
    }

    @Override
    public Object loadInBackground() {
        return loadAppInfos();
    }

    public List loadAppInfos() {
        List appInfoList = buildAppList();
        return sortAppInfos(appInfoList);
    }

    private List buildAppList() {
        List appInfoList = new ArrayList<>();
        // Flag 0 asks for basic package info only, but each entry still carries its
        // applicationInfo.
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        for (int i = 0; i < installedPackages.size(); ++i) {
            PackageInfo packageInfo = installedPackages.get(i);
            ApplicationInfo info = packageInfo.applicationInfo;
            // Returns null for a package with no launcher activity, and the check below then skips
            // that package.
            Intent launchIntent = packageManager.getLaunchIntentForPackage(info.packageName);
            String launchPackage = launchIntent == null ? null : launchIntent.getPackage();
            // Skip packages without a launcher entry, this app itself and blocked launchers
            if (launchPackage != null
                    && !packageName.equals(launchPackage)
                    && !blackListFilter.isBlocked(launchPackage)) {
                // Label and icon are loaded only after the checks above, so skipped packages never
                // have them read.
                String appName = info.loadLabel(packageManager).toString();
                Drawable appIcon = info.loadIcon(packageManager);
                if (whiteListFilter.isAllowed(launchPackage)) {
                    Timber.d("Display App = %s, %s", launchPackage, appName);
                    appInfoList.add(new AppInfo(appName, appIcon, launchIntent));
                } else {
                    Timber.d("Ignore App = %s, %s", launchPackage, appName);
                }
            }
        }
        Collections.sort(appInfoList);
        return appInfoList;
    }

    public List sortAppInfos(List appList) {
        // Sorts the list in place and returns the same list, in label order ignoring case as
        // AppInfo defines it.
        Collections.sort(appList);
        return appList;
    }
}
