package com.google.android.clockwork.common.wearable.wearmaterial.list;

import android.content.Context;
import android.util.AttributeSet;

import androidx.wear.widget.WearableRecyclerView;

/**
 * A wear list whose items fade at the top and bottom edges. Its vertical padding is worked out
 * from its size so that the first and last items can scroll to the middle of a round screen.
 */
public class FadingWearableRecyclerView extends WearableRecyclerView {
    public FadingWearableRecyclerView(Context context) {
        this(context, null, 0);
    }

    public FadingWearableRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FadingWearableRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setVerticalFadingEdgeEnabled(true);
        setFadingEdgeLength(Math.round(24 * getResources().getDisplayMetrics().density));
        setClipToPadding(false);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        calculateAndSetDynamicPadding(width, height);
    }

    /** Pads the top and bottom by a tenth of the height on round screens. */
    public void calculateAndSetDynamicPadding(int width, int height) {
        int vertical = getResources().getConfiguration().isScreenRound() ? height / 10 : 0;
        setPadding(getPaddingLeft(), vertical, getPaddingRight(), vertical);
    }
}
