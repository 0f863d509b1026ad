package com.dalvorix.applauncher.help;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvorix.applauncher.R;
import com.google.android.gms.ads.AdView;

/**
 * Assigns activity_help views to HelpActivity fields and routes clicks on the settings link to
 * onAppSettingsLinkClicked.
 */
public class HelpActivity_ViewBinding implements Unbinder {
  protected HelpActivity target;

  private View settingsLinkView;

  public HelpActivity_ViewBinding(final HelpActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.a(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.adView = Utils.a(source, R.id.adView, "field 'adView'", AdView.class);
    view = Utils.a(source, R.id.app_settings_link, "method 'onAppSettingsLinkClicked'");
    settingsLinkView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap opens settings only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void a(View clickedView) {
        target.onAppSettingsLinkClicked();
      }
    });
  }
}
