/*
 * Base activity that, when created, gives its task in the recent-apps list this app's launcher
 * icon.
 */
package com.dalvorix.applauncher.base;

import android.app.ActivityManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dalvorix.applauncher.R;

public abstract class AppLauncherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLauncherTaskDescription();
    }

    protected void setLauncherTaskDescription() {
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        // A null label keeps the activity's own label, and -1 read as a packed color is opaque
        // white.
        ActivityManager.TaskDescription td = new ActivityManager.TaskDescription(null, icon, -1);
        setTaskDescription(td);
        icon.recycle();
    }
}
