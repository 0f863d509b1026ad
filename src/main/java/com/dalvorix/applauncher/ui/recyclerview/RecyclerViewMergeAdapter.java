/*
 * Concatenates several adapters into one list. A position is mapped to its part by subtracting the
 * item counts of the earlier parts. A view type is offset by the type counts of the earlier parts,
 * and onCreateViewHolder removes that offset again to find the part that owns the type. This only
 * works if each part's getItemViewTypeCount covers every type its getItemViewType returns. Parts
 * are appended in the order added, and that order fixes both the positions and the type ranges.
 */
package com.dalvorix.applauncher.ui.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the views and adapters added to it one after another, in the order they were added. Each
 * part gets its own range of view types.
 */
public class RecyclerViewMergeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<ViewTypeCountRecyclerViewAdapter> parts = new ArrayList<>();

    public void addView(View view) {
        parts.add(new SingleViewAdapter(view));
    }

    public void addAdapter(ViewTypeCountRecyclerViewAdapter adapter) {
        parts.add(adapter);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (ViewTypeCountRecyclerViewAdapter part : parts) {
            count += part.getItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int firstViewType = 0;
        for (ViewTypeCountRecyclerViewAdapter part : parts) {
            if (position < part.getItemCount()) {
                // Example: part A has 1 item and 1 type, and part B has 3 items and 2 types.
                // Position 2 skips A, becomes local position 1 in B with firstViewType 1, so a
                // local type of 1 is returned as 2.
                return firstViewType + part.getItemViewType(position);
            }
            position -= part.getItemCount();
            firstViewType += part.getItemViewTypeCount();
        }
        throw new IndexOutOfBoundsException("No item at " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (ViewTypeCountRecyclerViewAdapter part : parts) {
            // Walks the parts in the same order as getItemViewType, so type 2 from that example
            // skips A's single type and reaches B as local type 1.
            if (viewType < part.getItemViewTypeCount()) {
                return part.onCreateViewHolder(parent, viewType);
            }
            viewType -= part.getItemViewTypeCount();
        }
        throw new IllegalArgumentException("Unknown view type " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        for (ViewTypeCountRecyclerViewAdapter part : parts) {
            if (position < part.getItemCount()) {
                part.onBindViewHolder(holder, position);
                return;
            }
            position -= part.getItemCount();
        }
    }

    private static class SingleViewAdapter extends ViewTypeCountRecyclerViewAdapter {
        private final View view;

        SingleViewAdapter(View view) {
            this.view = view;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder wraps the stored view itself rather than inflating a new one, which is
            // why onBindViewHolder has nothing to do.
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }

        @Override
        public int getItemCount() {
            return 1;
        }

        @Override
        public int getItemViewTypeCount() {
            return 1;
        }
    }
}
