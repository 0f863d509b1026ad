/*
 * Carries the clicked AppInfo over the bus from a list row to its subscribers.
 */
package com.dalvorix.applauncher.appinfo;

public class AppInfoClickedEvent {
    public AppInfo appInfo;
}
