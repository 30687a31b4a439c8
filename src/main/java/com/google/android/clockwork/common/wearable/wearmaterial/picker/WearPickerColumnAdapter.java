package com.google.android.clockwork.common.wearable.wearmaterial.picker;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Supplies the items of one picker column. The column asks for the widest item once, to size
 * itself, and for ordinary items as they scroll into view.
 */
public abstract class WearPickerColumnAdapter {
    public final CharSequence label;
    public final CharSequence contentDescription;

    protected WearPickerColumnAdapter(CharSequence label, CharSequence contentDescription) {
        this.label = label;
        this.contentDescription = contentDescription;
    }

    public abstract int getItemCount();

    public abstract RecyclerView.ViewHolder onCreateViewHolder(int viewType, ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateWidestViewHolder(WearPickerColumn column);

    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, int position);

    /** The list adapter that shows these items; set by the column. */
    public RecyclerView.Adapter<RecyclerView.ViewHolder> shownBy;

    /** Tells the column that items were added, e.g. when a month with more days is chosen. */
    public final void notifyItemRangeInserted(int positionStart, int itemCount) {
        if (shownBy != null) {
            shownBy.notifyItemRangeInserted(positionStart, itemCount);
        }
    }

    public final void notifyItemRangeRemoved(int positionStart, int itemCount) {
        if (shownBy != null) {
            shownBy.notifyItemRangeRemoved(positionStart, itemCount);
        }
    }
}
