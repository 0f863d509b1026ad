package com.dalvorix.applauncher.appinfo;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvorix.applauncher.R;
import com.dalvorix.applauncher.otto.BusProvider;

/**
 * Holds one app row and posts an AppInfoClickedEvent on the shared bus when the row is tapped.
 */
class AppInfoAdapter$ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final View rootView;

    private final ImageView appIcon;
    private final TextView appName;
    private AppInfo appInfo;

    public AppInfoAdapter$ViewHolder(View rootView) {
        super(rootView);
        this.rootView = rootView;
        appIcon = (ImageView) rootView.findViewById(R.id.app_icon);
        appName = (TextView) rootView.findViewById(R.id.list_app_name);
        // The click listener is set once per holder. bind only swaps the AppInfo, so a recycled
        // row reports the item it was last bound to.
        this.rootView.setOnClickListener(this);
    }

    public void bind(AppInfo appInfo) {
        this.appInfo = appInfo;
        appName.setText(appInfo.getName());
        appIcon.setImageDrawable(appInfo.getIcon());
        rootView.setTag(appInfo);
    }

    @Override
    public void onClick(View view) {
        AppInfoClickedEvent appInfoClickedEvent = new AppInfoClickedEvent();
        // appInfo is still null if the row is clicked before any bind.
        appInfoClickedEvent.appInfo = appInfo;
        BusProvider.getInstance().post(appInfoClickedEvent);
    }
}
