/*
 * Binds MainActivity's list, progress view, toolbar, launch check box and ad view from the given
 * view. unbind clears them again and may run only once.
 */
package com.dalvorix.applauncher.main;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvorix.applauncher.R;
import com.google.android.gms.ads.AdView;

public class MainActivity_ViewBinding implements Unbinder {
  protected MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type. appProgress skips the type check because it is used as a plain View.
    target.appList = Utils.findRequiredViewAsType(source, R.id.app_list, "field 'appList'", RecyclerView.class);
    target.appProgress = Utils.findRequiredView(source, R.id.app_progress, "field 'appProgress'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appLaunchInWindowSwitch = Utils.findRequiredViewAsType(source, R.id.app_launch_switch, "field 'appLaunchInWindowSwitch'", CheckBox.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
  }

  @Override
  public void unbind() {
    // A second unbind throws here, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.appList = null;
    target.appProgress = null;
    target.toolbar = null;
    target.appLaunchInWindowSwitch = null;
    target.adView = null;
    target = null;
  }
}
