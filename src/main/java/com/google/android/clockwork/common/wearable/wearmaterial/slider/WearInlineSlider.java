/*
 * Builds an inline slider in code as a vertical layout: a centred title above a row made of a
 * decrement button, a segmented Bar and an increment button. setProgress stores the segment counts
 * in the Bar and asks for a redraw. Bar.onDraw splits its width into equal segments with gaps half
 * the bar's height, and it fills the first filledSegments of them. The buttons and the bar are
 * public, so the owner attaches click listeners and descriptions to them.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.slider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An inline slider: a title over a row of a decrement button, a bar of filled and empty segments,
 * and an increment button.
 */
public class WearInlineSlider extends LinearLayout {
    public final TextView title;
    public final ImageView decrement;
    public final ImageView increment;
    public final Bar progress;

    public WearInlineSlider(Context context) {
        this(context, null);
    }

    public WearInlineSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        // Padding is 12dp at the sides and 6dp at the top and bottom; at density 2 these are 24px
        // and 12px.
        int padding = Math.round(12 * density);
        setPadding(padding, Math.round(6 * density), padding, Math.round(6 * density));

        title = new TextView(context);
        // Uses the standard title id, so preference binding that looks up android.R.id.title can
        // fill in this view.
        title.setId(android.R.id.title);
        title.setTextColor(0xFFFFFFFF);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // Both buttons are square, 40dp per side.
        int buttonSize = Math.round(40 * density);
        decrement = new ImageView(context);
        decrement.setId(R.id.inline_slider_decrement);
        decrement.setImageResource(android.R.drawable.ic_media_previous);
        row.addView(decrement, new LayoutParams(buttonSize, buttonSize));
        progress = new Bar(context);
        progress.setId(R.id.inline_slider_progress);
        // Width 0 with weight 1 gives the bar all the width left between the two buttons; it is
        // 8dp tall.
        row.addView(progress, new LayoutParams(0, Math.round(8 * density), 1f));
        increment = new ImageView(context);
        increment.setId(R.id.inline_slider_increment);
        increment.setImageResource(android.R.drawable.ic_media_next);
        row.addView(increment, new LayoutParams(buttonSize, buttonSize));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFilledBarColor(int color) {
        progress.filled.setColor(color);
        // Changing a paint does not redraw the bar by itself.
        progress.invalidate();
    }

    /** Shows {@code filledSegments} of {@code segments} as filled. */
    public void setProgress(int filledSegments, int segments) {
        progress.filledSegments = filledSegments;
        // At least one segment, so onDraw never divides by zero; filledSegments is not clamped, so
        // a count above segments fills every segment and a negative count fills none.
        progress.segments = Math.max(segments, 1);
        progress.invalidate();
    }

    /** The bar between the buttons. */
    public static final class Bar extends View {
        final Paint filled = new Paint();
        final Paint empty = new Paint();
        int filledSegments;
        int segments = 1;

        Bar(Context context) {
            super(context);
            filled.setColor(0xFF8AB4F8);
            empty.setColor(0xFF5F6368);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The gap is half the height; for example, an 8px bar has 4px gaps.
            float gap = getHeight() / 2f;
            // For example, a 100px-wide bar with 5 segments and 4px gaps gives (100 - 4 × 4) / 5 =
            // 16.8px per segment.
            float width = (getWidth() - gap * (segments - 1)) / segments;
            for (int i = 0; i < segments; i++) {
                // In that example, segment 1 starts at 1 × (16.8 + 4) = 20.8px.
                float left = i * (width + gap);
                canvas.drawRect(left, 0, left + width, getHeight(), i < filledSegments ? filled : empty);
            }
        }
    }
}
