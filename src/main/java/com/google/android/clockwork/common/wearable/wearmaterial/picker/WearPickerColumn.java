/*
 * Shows one picker column as a label above a fixed-height RecyclerView whose items snap so that
 * one item sits at the centre. setAdapter fills in the label and sizes the list to the adapter's
 * widest item. It then installs a RecyclerView adapter that forwards to the column adapter and
 * stores it in shownBy, so the column adapter can report inserts and removals. The scroll listener
 * and setSelectedItem both write selectedItem: the first when the user settles on an item, the
 * second when code picks one.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One column of a {@link WearPicker}: a label over a snapping list of items. The item at the
 * centre when scrolling stops is the column's selection.
 */
public class WearPickerColumn extends LinearLayout {
    public final TextView label;
    public final RecyclerView list;
    public WearPickerColumnAdapter adapter;
    /**
     * Adapter position of the current selection; starts at 0.
     */
    public int selectedItem;
    /** Told the new selection when scrolling stops on another item. */
    public java.util.function.IntConsumer onSelectionChanged;

    public WearPickerColumn(Context context) {
        super(context);
        setOrientation(VERTICAL);
        label = new TextView(context);
        label.setId(R.id.wear_picker_column_label);
        label.setGravity(android.view.Gravity.CENTER_HORIZONTAL);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        list = new RecyclerView(context);
        list.setId(R.id.wear_picker_column_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(layoutManager);
        // Snapping makes scrolling settle with an item centred, and the idle check below relies on
        // that to read the selection.
        new LinearSnapHelper().attachToRecyclerView(list);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only a settled list is read; during a fling the centre would report items that
                // are just passing.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    return;
                }
                // Takes the child under the list's centre point, which is the one the snap helper
                // centred.
                View center = list.findChildViewUnder(list.getWidth() / 2f, list.getHeight() / 2f);
                int position = center == null ? RecyclerView.NO_POSITION : list.getChildAdapterPosition(center);
                // Comparing with selectedItem stops a second report when scrolling settles on the
                // item already selected, including one set by setSelectedItem.
                if (position != RecyclerView.NO_POSITION && position != selectedItem) {
                    selectedItem = position;
                    if (onSelectionChanged != null) {
                        onSelectionChanged.accept(position);
                    }
                }
            }
        });
        // The height is 120 density-independent pixels converted to pixels, for example 240 at a
        // density of 2; setAdapter replaces the width.
        addView(list, new LayoutParams(LayoutParams.WRAP_CONTENT,
                Math.round(120 * getResources().getDisplayMetrics().density)));
    }

    public void setAdapter(WearPickerColumnAdapter columnAdapter) {
        adapter = columnAdapter;
        label.setText(columnAdapter.label);
        list.setContentDescription(columnAdapter.contentDescription);
        // The widest item sets the column's width.
        View widest = columnAdapter.onCreateWidestViewHolder(this).itemView;
        // Measured with no size limit, so the width is the item's natural width; the next line
        // relies on the list having been given layout params in the constructor.
        widest.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        list.getLayoutParams().width = widest.getMeasuredWidth();
        columnAdapter.shownBy = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The column adapter takes the view type before the parent, the reverse of
                // RecyclerView's argument order.
                return columnAdapter.onCreateViewHolder(viewType, parent);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                columnAdapter.onBindViewHolder(holder, position);
            }

            @Override
            public int getItemCount() {
                return columnAdapter.getItemCount();
            }
        };
        list.setAdapter(columnAdapter.shownBy);
    }

    /** Selects the item at {@code index} and brings it into view. */
    public void setSelectedItem(int index) {
        selectedItem = index;
        // Brings the item on screen, possibly at an edge; the one-shot listener below centres it
        // after the next layout.
        list.scrollToPosition(index);
        list.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removed first, so the centring runs once and not on every later layout.
                list.removeOnLayoutChangeListener(this);
                View item = list.getLayoutManager().findViewByPosition(index);
                if (item != null) {
                    // Scrolls by the item's centre minus the list's centre: an item spanning 200
                    // to 260 in a list 240 high moves by (460 - 240) / 2 = 110.
                    list.scrollBy(0, (item.getTop() + item.getBottom() - list.getHeight()) / 2);
                }
            }
        });
    }
}
