/*
 * Shows a non-selectable row with the battery percentage, a progress bar and a time-to-empty
 * label, coloured by battery saver state and charge level. The percentage and remaining time are
 * held in public fields, and notifyChanged is public so a caller that updates them can rebind the
 * row. onAttached registers a listener on the Wear ModeManager's battery saver mode, with
 * callbacks posted to the main thread. Each level change stores the level and rebinds the row.
 * onDetached removes that listener and clears the mode, so a later attach looks it up again.
 */
package com.google.android.clockwork.settings.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.util.ThemeUtils;
import com.google.wear.Sdk;
import com.google.wear.modes.BatterySaverMode;
import com.google.wear.modes.ModeManager;

import java.util.Optional;
import java.util.function.Consumer;

/** Custom preference for displaying the current battery charge percentage and time remaining. */
public class BatteryPercentPreference extends Preference {

  /**
   * Starts at 100 until updated. It drives both the text and the progress bar, whose tint switches
   * to the error colour at 15 or below.
   */
  public int mCurrentBatteryPercentage = 100;
  /**
   * Estimated time to empty in milliseconds. Zero or a negative value makes getTteString fall back
   * to the charging-remaining string.
   */
  public long mCurrentTteMs = 0;

  public final Context mContext;

  /**
   * Empty until the first level callback arrives. While it is empty, isWearBatterySaverEnabled
   * logs an error and reports false.
   */
  public Optional<Integer> mBatterySaverLevel = Optional.empty();
  BatterySaverMode mBatterySaverMode;

  /**
   * Kept as one field so onDetached removes the exact instance that was registered.
   */
  public final Consumer<Integer> mBatterySaverActiveLevelListener =
      level -> onBatterySaverLevelChange(level);

  public BatteryPercentPreference(@NonNull Context context) {
    this(context,null);
  }

  public BatteryPercentPreference(Context context, AttributeSet attrs) {
    super(context, attrs);

    setSelectable(false);
    setLayoutResource(R.layout.battery_state_visual);
    mContext = context;
  }

  public String getTteString() {
    // Splits the milliseconds into whole hours and leftover minutes and drops the seconds. For
    // example, 5,400,000 ms gives 1 h 30 min, while 30,000 ms gives 0 h 0 min and so the
    // charging-remaining string.
    if (mCurrentTteMs > 0) {
      long hours = (mCurrentTteMs / (1000 * 60 * 60));
      long minutes = ((mCurrentTteMs % (1000 * 60 * 60)) / (1000 * 60));
      if (hours == 0 && minutes == 0) {
        return mContext.getString(R.string.battery_chargingRemaining);
      } else if (minutes == 0) {
        return mContext.getString(R.string.battery_timeToEmpty_hrOnly, hours);
      } else {
        return hours == 0
            ? mContext.getString(R.string.battery_timeToEmpty_minsOnly, minutes)
            : mContext.getString(R.string.battery_timeToEmpty, hours, minutes);
      }
    } else {
      return mContext.getString(R.string.battery_chargingRemaining);
    }
  }

  public boolean isWearBatterySaverEnabled() {
    // Any nonzero level counts as battery saver on.
    if (mBatterySaverLevel.isPresent()) {
      return mBatterySaverLevel.get() != 0;
    }
    LogUtils.logError("BatteryPercentPreference", "Failed to get BatterySaverMode from ModeManager");
    return false;
  }

  @Override
  public final void onAttached() {
    super.onAttached();

    registerBatterySaverModeListener();
  }

  public void onBatterySaverLevelChange(int level) {
    mBatterySaverLevel = Optional.of(level);
    notifyChanged();
  }

  @Override
  public final void onBindViewHolder(PreferenceViewHolder holder) {
    super.onBindViewHolder(holder);
    final View root = holder.itemView;

    // Battery percent and '%' sign text size need to be different.
    String batteryPercentText = mContext.getResources().getString(
        R.string.battery_currentPercent, mCurrentBatteryPercentage);
    SpannableString batteryPercentSpannable = new SpannableString(batteryPercentText);

    // Set smaller text size for '%' sign.
    final int percentIndex = batteryPercentText.indexOf("%");
    // Only the first '%' is shrunk. If the localized string has no '%', all the text keeps one
    // size.
    if (percentIndex != -1) {
      AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(
          (int) mContext.getResources().getDimension(R.dimen.battery_percent_sign_size),
          /*dip=*/false);
      batteryPercentSpannable.setSpan(
          textSizeSpan,
          percentIndex,
          percentIndex + 1,
          /*flags=*/0);
    }
    // End of battery percent and '%' sign different text size.

    // set battery percent spannable text
    TextView percent = root.findViewById(R.id.batteryPercent);
    percent.setText(batteryPercentSpannable);

    ProgressBar progressBar = root.findViewById(R.id.batteryProgressBar);
    progressBar.setProgress(mCurrentBatteryPercentage);

    // Warning yellow in battery saver mode, error color at or below 15%.
    if (isWearBatterySaverEnabled()) {
      percent.setTextColor(mContext.getColor(R.color.battery_percentage_warning_yellow));
      progressBar.setProgressTintList(
          ColorStateList.valueOf(mContext.getColor(R.color.battery_percentage_warning_yellow)));
    } else if (mCurrentBatteryPercentage <= 15) {
      // In this branch the error colour comes from a theme attribute, not from a fixed colour
      // resource.
      int errorColor = ThemeUtils.getThemeAttrColor(mContext, R.attr.colorWearError);

      percent.setTextColor(errorColor);
      progressBar.setProgressTintList(ColorStateList.valueOf(errorColor));
    } else {
      percent.setTextColor(mContext.getColor(R.color.primary_text_dark));
      progressBar.setProgressTintList(
          ColorStateList.valueOf(mContext.getColor(R.color.primary_text_dark)));
    }

    TextView progressBarLabel = root.findViewById(R.id.batteryProgressBarLabel);
    progressBarLabel.setText(getTteString());
  }

  @Override
  public final void onDetached() {
    // The mode is still null if no ModeManager was available at attach time, so removal is
    // guarded.
    if (mBatterySaverMode != null) {
      mBatterySaverMode.removeActiveLevelListener(mBatterySaverActiveLevelListener);
    }
    // Cleared so that the next attach fetches the mode again.
    mBatterySaverMode = null;
    super.onDetached();
  }

  public void registerBatterySaverModeListener() {
    // An already-fetched mode is reused, so the lookup happens only when the field is null.
    if (mBatterySaverMode == null) {
      ModeManager modeManager =
          (ModeManager) Sdk.getWearManager(mContext, ModeManager.class);
      if (modeManager != null) {
        mBatterySaverMode = modeManager.getBatterySaverMode();
      }
    }
    // Without a ModeManager or a mode, no listener is added and the level stays empty.
    if (mBatterySaverMode == null) {
      return;
    }
    // Callbacks are posted to the main looper, so notifyChanged and the rebind run on the UI
    // thread.
    Handler mainHandler = new Handler(Looper.getMainLooper());

    mBatterySaverMode.addActiveLevelListener(
        mainHandler::post, mBatterySaverActiveLevelListener);
  }


  /** Public so the battery screen can redraw the row after it updates the values. */
  @Override
  public void notifyChanged() {
    super.notifyChanged();
  }
}
