package com.dalvorix.applauncher.ui.recyclerview;

import android.support.v7.widget.RecyclerView;

/**
 * An adapter that also says how many view types it uses, so RecyclerViewMergeAdapter can keep the
 * view types of its parts apart.
 */
public abstract class ViewTypeCountRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract int getItemViewTypeCount();
}
