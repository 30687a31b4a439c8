package com.google.android.clockwork.common.wearable.wearmaterial.rotaryinput;

import android.content.Context;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.HapticFeedbackConstants;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;

/**
 * Plays a light tick while a view scrolls because of rotary input (the crown or bezel). Scrolls that
 * follow a touch, not a rotary event, stay silent.
 */
public class RotaryInputHapticsHelper {
    /** Tuning of the helper; the defaults suit scrolling lists. */
    public interface Configuration {
        /** Rotary scrolls within this time after a rotary event tick. */
        default long rotaryScrollWindowMs() {
            return 200;
        }
    }

    public final View rootView;
    public final Configuration configuration;
    public final boolean areCompositionHapticsSupported;
    public long lastRotaryEventUptimeMs = -1;

    public RotaryInputHapticsHelper(Context context, View rootView) {
        this(context, rootView, new Configuration() {});
    }

    public RotaryInputHapticsHelper(Context context, View rootView, Configuration configuration) {
        this.rootView = rootView;
        this.configuration = configuration;
        Vibrator vibrator = context.getSystemService(Vibrator.class);
        this.areCompositionHapticsSupported = vibrator != null
                && vibrator.areAllPrimitivesSupported(VibrationEffect.Composition.PRIMITIVE_LOW_TICK);
    }

    /** View tree scroll listener: ticks if the scroll came from rotary input. */
    public void onScrollChanged() {
        if (lastRotaryEventUptimeMs >= 0
                && SystemClock.uptimeMillis() - lastRotaryEventUptimeMs <= configuration.rotaryScrollWindowMs()) {
            rootView.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
        }
    }

    /** Generic motion listener: notes rotary scroll events; never consumes them. */
    public boolean onGenericMotion(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_SCROLL
                && event.isFromSource(InputDevice.SOURCE_ROTARY_ENCODER)) {
            lastRotaryEventUptimeMs = SystemClock.uptimeMillis();
        }
        return false;
    }

    /** Touch listener: a touch ends rotary scrolling; never consumes the touch. */
    public boolean onTouch(View view, MotionEvent event) {
        lastRotaryEventUptimeMs = -1;
        return false;
    }
}
