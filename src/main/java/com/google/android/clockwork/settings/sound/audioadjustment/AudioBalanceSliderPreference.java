/*
 * An inline slider with steps 0 to 8 that map to fixed balance values, from -1 at the left end to
 * 1 at the right end, with step 4 as the centre. Each user change goes through mLevelListener,
 * which writes the system balance setting. Construction reads that setting back through
 * MasterBalanceAndSliderValueMapper so the slider starts at the stored step.
 */
package com.google.android.clockwork.settings.sound.audioadjustment;

import static com.google.android.clockwork.settings.sound.audioadjustment.AudioAdjustmentConstants.MASTER_BALANCE;
import static com.google.android.clockwork.settings.sound.audioadjustment.AudioAdjustmentConstants.MAX_SLIDER_VALUE;
import static com.google.android.clockwork.settings.sound.audioadjustment.AudioAdjustmentConstants.MIN_SLIDER_VALUE;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.util.AttributeSet;

import androidx.preference.PreferenceViewHolder;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearInlineSliderPreference;
import com.google.android.clockwork.common.wearable.wearmaterial.slider.WearInlineSlider;


/** A customized {@code WearInlineSliderPreference} for audio balance settings. */
public class AudioBalanceSliderPreference extends WearInlineSliderPreference {

  public final Context mContext;

  /**
   * newValue arrives as a boxed Float that is unboxed and truncated to an int. Steps are spaced
   * unevenly around the centre: 3 and 5 are ±0.1, 2 and 6 are ±0.3, and 1 and 7 are ±0.7. Each
   * value lands in the mapper's range for the same step, so reading the setting back returns the
   * step that wrote it, as in 6 → 0.3 → 6.
   */
  public final OnPreferenceChangeListener mLevelListener =
      (preference, newValue) -> {
        float master_balance;
        switch ((int) (float) newValue) {
          case 0:
            master_balance = -1.f;
            break;
          case 1:
            master_balance = -0.7f;
            break;
          case 2:
            master_balance = -0.3f;
            break;
          case 3:
            master_balance = -0.1f;
            break;
          case 4:
            master_balance = 0.f;
            break;
          case 5:
            master_balance = 0.1f;
            break;
          case 6:
            master_balance = 0.3f;
            break;
          case 7:
            master_balance = 0.7f;
            break;
          case 8:
            master_balance = 1.f;
            break;
          // A step outside 0 to 8 is logged and returns false, which rejects the change and leaves
          // the setting untouched.
          default:
            android.util.Log.e("AudioBalanceSliderPreference", 
                "Bad value of slider. Slider value should be in between levels : [0,8],"
                    + " Found : "
                    + (int) (float) newValue);
            return false;
        }
        // This write notifies content observers of the balance setting, such as the fragment's
        // observer, which syncs the slider again.
        Settings.System.putFloat(getContext().getContentResolver(), MASTER_BALANCE, master_balance);
        return true;
      };

  public AudioBalanceSliderPreference(Context context) {
    this(context, /* attrs= */ null);
  }

  public AudioBalanceSliderPreference(Context context, AttributeSet attrs) {
    this(context, attrs, R.attr.inlineSliderPreferenceStyle);
  }

  public AudioBalanceSliderPreference(Context context, AttributeSet attrs, int defStyleAttr) {
    this(context, attrs, defStyleAttr, 0);
  }

  public AudioBalanceSliderPreference(
      Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    mContext = context;

    // The range must stay 0 to 8 so that every reachable step has a case in mLevelListener.
    setMaxValue(MAX_SLIDER_VALUE);
    setMinValue(MIN_SLIDER_VALUE);
    setSliderIncrement();
    setOnPreferenceChangeListener(mLevelListener);

    // Increment moves toward the right and decrement toward the left, matching the chevrons set in
    // onBindViewHolder.
    setIncrementContentDescription(mContext.getString(R.string.audio_balance_right_button_contentDescription));
    setDecrementContentDescription(mContext.getString(R.string.audio_balance_left_button_contentDescription));
    float master_balance =
        Settings.System.getFloat(mContext.getContentResolver(), MASTER_BALANCE, 0f);
    int sliderValue = MasterBalanceAndSliderValueMapper.masterBalanceToSliderValue(master_balance);

    // Starts at the stored step; a missing setting reads as 0 and lands on step 4.
    setValueInternal(true, sliderValue);
  }

  @Override
  public void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    // The cast needs the root view of the bound layout to be a WearInlineSlider.
    WearInlineSlider inlineSlider =
        (WearInlineSlider) holder.itemView;
    Drawable chevronLeft = mContext.getResources().getDrawable(R.drawable.ic_chevron_left);
    inlineSlider.decrement.setImageDrawable(chevronLeft);

    Drawable chevronRight = mContext.getResources().getDrawable(R.drawable.ic_chevron_right);
    inlineSlider.increment.setImageDrawable(chevronRight);
  }
}
