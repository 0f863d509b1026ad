/*
 * Application class whose onCreate does nothing beyond the platform's own setup.
 */
package com.dalvorix.applauncher.application;

import android.app.Application;

public class AppLauncherApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
