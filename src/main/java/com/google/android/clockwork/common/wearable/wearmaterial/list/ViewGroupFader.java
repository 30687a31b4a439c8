package com.google.android.clockwork.common.wearable.wearmaterial.list;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

/**
 * Fades and shrinks the children of a view group as they scroll towards the top or bottom edge of
 * the visible area, the wear way of showing that content goes on past the edge.
 */
public class ViewGroupFader {
    /** The part of the visible height, at each edge, over which children fade. */
    public static final float FADE_REGION_FRACTION = 0.2f;
    /** The smallest scale a child shrinks to at the very edge. */
    public static final float MIN_SCALE = 0.7f;

    /** Chooses which children fade at which edge. */
    public interface AnimationCallback {
        boolean shouldFadeFromTop(View view);

        boolean shouldFadeFromBottom(View view);
    }

    /** Gives the bounds, in screen coordinates, of the visible part of a view. */
    public interface ViewBoundsProvider {
        void provideBounds(View view, Rect bounds);
    }

    /** Bounds from {@link View#getGlobalVisibleRect}. */
    public static class GlobalVisibleViewBoundsProvider implements ViewBoundsProvider {
        @Override
        public void provideBounds(View view, Rect bounds) {
            view.getGlobalVisibleRect(bounds);
        }
    }

    public final ViewGroup parent;
    public final AnimationCallback callback;
    public final ViewBoundsProvider boundsProvider;
    private final Rect containerBounds = new Rect();
    private final Rect childBounds = new Rect();

    public ViewGroupFader(ViewGroup parent, AnimationCallback callback, ViewBoundsProvider boundsProvider) {
        this.parent = parent;
        this.callback = callback;
        this.boundsProvider = boundsProvider;
    }

    /** Sets every child's alpha and scale from its distance to the visible area's edges. */
    public void updateFade() {
        View container = (View) parent.getParent();
        boundsProvider.provideBounds(container != null ? container : parent, containerBounds);
        int fadeRegion = Math.max(1, Math.round(containerBounds.height() * FADE_REGION_FRACTION));
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            child.getGlobalVisibleRect(childBounds);
            float fraction = 1f;
            if (callback.shouldFadeFromTop(child) && childBounds.top < containerBounds.top + fadeRegion) {
                fraction = Math.min(fraction, (childBounds.bottom - containerBounds.top) / (float) fadeRegion);
            }
            if (callback.shouldFadeFromBottom(child) && childBounds.bottom > containerBounds.bottom - fadeRegion) {
                fraction = Math.min(fraction, (containerBounds.bottom - childBounds.top) / (float) fadeRegion);
            }
            fraction = Math.max(0f, Math.min(1f, fraction));
            child.setAlpha(fraction);
            float scale = MIN_SCALE + (1f - MIN_SCALE) * fraction;
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
