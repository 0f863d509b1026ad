/*
 * Binds HelpActivity's toolbar and ad view from the given view, and routes clicks on the settings
 * link to onAppSettingsLinkClicked. unbind reverses all of this and may run only once.
 */
package com.dalvorix.applauncher.help;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvorix.applauncher.R;
import com.google.android.gms.ads.AdView;

public class HelpActivity_ViewBinding implements Unbinder {
  protected HelpActivity target;

  private View settingsLinkView;

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing or the view has the
    // wrong type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.adView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'adView'", AdView.class);
    view = Utils.findRequiredView(source, R.id.app_settings_link, "method 'onAppSettingsLinkClicked'");
    settingsLinkView = view;
    // The debouncing listener ignores a click that follows another too closely, so quick repeated
    // taps do not run the handler again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAppSettingsLinkClicked();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.toolbar = null;
    target.adView = null;
    target = null;
    // Removing the listener drops the anonymous class's hold on the activity, because that
    // listener captured target.
    settingsLinkView.setOnClickListener(null);
    settingsLinkView = null;
  }
}
