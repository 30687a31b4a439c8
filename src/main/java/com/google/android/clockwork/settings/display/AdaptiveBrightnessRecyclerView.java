/*
 * Supplies a fading wearable recycler view whose dynamic padding step does nothing.
 */
package com.google.android.clockwork.settings.display;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.clockwork.common.wearable.wearmaterial.list.FadingWearableRecyclerView;

/** A {@link FadingWearableRecyclerView} that implements calculateAndSetDynamicPadding as no-op. */
public class AdaptiveBrightnessRecyclerView extends FadingWearableRecyclerView {
    public AdaptiveBrightnessRecyclerView(Context context) {
        this(context, /* attrs= */ null);
    }

    public AdaptiveBrightnessRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * The override is empty and final, so width and height are ignored and subclasses cannot bring
     * back the inherited padding computation.
     */
    @Override
    public final void calculateAndSetDynamicPadding(int width, int height) {}
}
