package com.google.android.clockwork.common.wearable.wearmaterial.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.slider.WearInlineSlider;

/**
 * A row with an inline slider between {@link #minValue} and {@link #maxValue}. The buttons move the
 * value by the increment; the change listener gets the new value as a Float and may refuse it.
 */
public class WearInlineSliderPreference extends Preference {

    /** Told when the increment button is pressed again while the value is already at the maximum. */
    public interface LimitReachedListener {
        void onInlineSliderMaxValueRepeated();
    }

    public float minValue;
    public float maxValue = 10f;
    public float value;
    public float sliderIncrement = 1f;
    public boolean showMinimumIncrement;
    public LimitReachedListener limitReachedListener;
    public CharSequence incrementContentDescription;
    public CharSequence decrementContentDescription;
    public CharSequence progressContentDescription;
    public CharSequence progressStateDescription;

    public WearInlineSliderPreference(Context context) {
        this(context, null);
    }

    public WearInlineSliderPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.inlineSliderPreferenceStyle, 0);
    }

    public WearInlineSliderPreference(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setLayoutResource(R.layout.wear_inline_slider_preference);
    }

    public float getMinValue() {
        return minValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
        notifyChanged();
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        notifyChanged();
    }

    public float getValue() {
        return value;
    }

    /** Sets the value, kept within the range, and redraws the row. */
    public void setValue(float newValue) {
        setValueInternal(true, newValue);
    }

    /** Steps of one: one segment per value between the minimum and the maximum. */
    public void setSliderIncrement() {
        sliderIncrement = 1f;
        notifyChanged();
    }

    /** The same as {@link #setSliderIncrement()} (callers spell it both ways). */
    public void setSliderIncrement$1() {
        setSliderIncrement();
    }

    /** Whether the minimum value still shows one filled segment. */
    public void setShowMinimumIncrement(boolean show) {
        showMinimumIncrement = show;
        notifyChanged();
    }

    public void setIncrementContentDescription(CharSequence description) {
        incrementContentDescription = description;
        notifyChanged();
    }

    public void setDecrementContentDescription(CharSequence description) {
        decrementContentDescription = description;
        notifyChanged();
    }

    public void setProgressContentDescription(CharSequence description) {
        progressContentDescription = description;
        notifyChanged();
    }

    public void setProgressStateDescription(CharSequence description) {
        progressStateDescription = description;
        notifyChanged();
    }

    /** Sets the value, kept within the range; with {@code notify} the row is redrawn. */
    public void setValueInternal(boolean notify, float newValue) {
        value = Math.max(minValue, Math.min(maxValue, newValue));
        if (notify) {
            notifyChanged();
        }
    }

    /** Moves the value by {@code steps} increments if the change listener agrees. */
    public void step(int steps) {
        if (steps > 0 && value >= maxValue) {
            if (limitReachedListener != null) {
                limitReachedListener.onInlineSliderMaxValueRepeated();
            }
            return;
        }
        float newValue = Math.max(minValue, Math.min(maxValue, value + steps * sliderIncrement));
        if (newValue != value && callChangeListener(newValue)) {
            setValueInternal(true, newValue);
        }
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        WearInlineSlider slider = (WearInlineSlider) holder.itemView;
        int segments = Math.round((maxValue - minValue) / sliderIncrement) + (showMinimumIncrement ? 1 : 0);
        int filled = Math.round((value - minValue) / sliderIncrement) + (showMinimumIncrement ? 1 : 0);
        slider.setProgress(filled, segments);
        slider.increment.setContentDescription(incrementContentDescription);
        slider.decrement.setContentDescription(decrementContentDescription);
        slider.progress.setContentDescription(progressContentDescription);
        slider.progress.setStateDescription(progressStateDescription);
        slider.increment.setOnClickListener(v -> step(1));
        slider.decrement.setOnClickListener(v -> step(-1));
        slider.increment.setEnabled(isEnabled());
        slider.decrement.setEnabled(isEnabled());
        // The row itself is not a button: only the slider's buttons act.
        holder.itemView.setClickable(false);
    }
}
