package com.google.android.clockwork.common.wearable.wearmaterial.rotaryinput;

import android.content.Context;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Turns rotary scroll events into scroll distances in pixels for {@link #listener}. With rate
 * limiting, distances are summed and handed on at most once per {@link #RATE_LIMIT_MS}.
 */
public class RotaryInputAccumulator {
    /** Receives the scrolled distance, positive when scrolling down. */
    public interface Listener {
        void onRotaryInput(float deltaScrollPx);
    }

    public static final long RATE_LIMIT_MS = 100;

    public final RotaryInputEventReader eventReader = new RotaryInputEventReader();
    public Listener listener;
    public boolean rateLimitingEnabled;
    public float accumulatedPx;
    public long lastDeliveryUptimeMs = -RATE_LIMIT_MS;

    public RotaryInputAccumulator(Context context) {
        eventReader.scaledScrollFactor = ViewConfiguration.get(context).getScaledVerticalScrollFactor();
    }

    /** Takes a generic motion event; returns whether it was a rotary scroll (and so consumed). */
    public boolean onGenericMotionEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_SCROLL
                || !event.isFromSource(InputDevice.SOURCE_ROTARY_ENCODER)) {
            return false;
        }
        accumulatedPx += -event.getAxisValue(MotionEvent.AXIS_SCROLL) * eventReader.scaledScrollFactor;
        long now = SystemClock.uptimeMillis();
        if (!rateLimitingEnabled || now - lastDeliveryUptimeMs >= RATE_LIMIT_MS) {
            float delta = accumulatedPx;
            accumulatedPx = 0;
            lastDeliveryUptimeMs = now;
            if (listener != null && delta != 0) {
                listener.onRotaryInput(delta);
            }
        }
        return true;
    }
}
