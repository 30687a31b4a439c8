/*
 * Stand-in for android.support.wearable.view.CircledImageView (the old Wear support library, not
 * served): an image view drawn over a filled circle whose color follows the view's state, that can
 * show an indeterminate progress ring around its image.
 */
package android.support.wearable.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

public class CircledImageView extends ImageView {
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mIndeterminate;
    public ColorStateList mCircleColor = ColorStateList.valueOf(0);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircledImageView(Context context) {
        this(context, null);
    }

    public CircledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(4);
        mProgressPaint.setColor(0xFFFFFFFF);
    }

    public void showIndeterminateProgress(boolean show) {
        mIndeterminate = show;
        invalidate();
    }

    /** Picks the circle's color for the view's current drawable state. */
    public void setColorForCurrentState() {
        mCirclePaint.setColor(
                mCircleColor.getColorForState(getDrawableState(), mCircleColor.getDefaultColor()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        setColorForCurrentState();
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f,
                mCirclePaint);
        super.onDraw(canvas);
        if (mIndeterminate) {
            float start = (SystemClock.uptimeMillis() % 1000) * 0.36f;
            canvas.drawArc(2, 2, getWidth() - 2, getHeight() - 2, start, 90, false, mProgressPaint);
            postInvalidateOnAnimation();
        }
    }
}
