package com.google.android.clockwork.common.wearable.wearmaterial.time;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Date;
import java.util.function.LongSupplier;

/** The current time, as the watch shows it at the top of a screen. */
public class WearTimeText extends TextView {
    /** Source of the current time in milliseconds; the system clock unless set. */
    public LongSupplier clock = System::currentTimeMillis;

    public WearTimeText(Context context) {
        this(context, null);
    }

    public WearTimeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows {@link #clock}'s time in the user's 12- or 24-hour format. */
    public void updateTime() {
        setText(DateFormat.getTimeFormat(getContext()).format(new Date(clock.getAsLong())));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateTime();
    }
}
