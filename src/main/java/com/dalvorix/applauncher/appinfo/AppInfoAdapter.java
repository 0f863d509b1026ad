/*
 * Shows a list of AppInfo rows in a RecyclerView, using one layout and a single view type. setApps
 * hands in the whole list at once. Each row's holder shows the app's name and icon. When a row is
 * clicked, its holder posts an AppInfoClickedEvent with that AppInfo on the shared bus, and a
 * subscriber there can start the app.
 */
package com.dalvorix.applauncher.appinfo;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalvorix.applauncher.R;
import com.dalvorix.applauncher.otto.BusProvider;
import com.dalvorix.applauncher.ui.recyclerview.ViewTypeCountRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppInfoAdapter extends ViewTypeCountRecyclerViewAdapter {

    private final LayoutInflater inflater;
    private List apps = new ArrayList<>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAppViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAppViewHolder((ViewHolder) holder, position);
    }

    public AppInfoAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public ViewHolder createAppViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_app_info, parent, false);
        return new ViewHolder(view);
    }

    public void bindAppViewHolder(ViewHolder holder, int position) {
        // Rows are read by position from the current list, so position must stay below
        // getItemCount.
        holder.bind((AppInfo) apps.get(position));
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    /**
     * Stores the caller's list as it is and does not notify observers, so the caller must refresh
     * the adapter afterwards. MainActivity does this by notifying its merge adapter.
     */
    public void setApps(List apps) {
        this.apps = apps;
    }

    @Override
    public int getItemViewTypeCount() {
        return 1;
    }

    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final View rootView;

        private final ImageView appIcon;
        private final TextView appName;
        /**
         * Set by bind and null until the first bind, so a click before binding would post an event
         * with no app.
         */
        private AppInfo appInfo;

        public ViewHolder(View rootView) {
            super(rootView);
            this.rootView = rootView;
            appIcon = rootView.findViewById(R.id.app_icon);
            appName = rootView.findViewById(R.id.list_app_name);
            // The whole row is the click target, and the holder itself handles the click.
            this.rootView.setOnClickListener(this);
        }

        public void bind(AppInfo appInfo) {
            this.appInfo = appInfo;
            appName.setText(appInfo.getName());
            appIcon.setImageDrawable(appInfo.getIcon());
            // The row view also carries its AppInfo as a tag.
            rootView.setTag(appInfo);
        }

        @Override
        public void onClick(View view) {
            AppInfoClickedEvent appInfoClickedEvent = new AppInfoClickedEvent();
            appInfoClickedEvent.appInfo = appInfo;
            BusProvider.getInstance().post(appInfoClickedEvent);
        }
    }
}
