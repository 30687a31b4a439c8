/*
 * Builds a list preference of vibration speeds from two string-array resources whose positions
 * line up. When a choice is clicked in its dialog, it stores that choice in the global
 * vibration_speed setting rather than in SharedPreferences. Both constructors route through init.
 */
package com.google.android.clockwork.settings.accessibility.vibrationwatch;

import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearListPreference;

/** Vibration Watch speed settings. */
public class VibrationWatchSpeedPreference extends WearListPreference {
  /**
   * Parallel arrays: the label at position i names the speed whose string value is at position i.
   */
  public String[] mVibrationSpeedLabels;
  public String[] mVibrationSpeedValues;

  public VibrationWatchSpeedPreference(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public VibrationWatchSpeedPreference(@NonNull Context context) {
    super(context);
    init(context);
  }

  public final void init(@NonNull Context context) {
    setTitle(R.string.a11y_vibration_watch_speed);
    mVibrationSpeedLabels =
        context.getResources().getStringArray(R.array.a11y_vibration_speed_labels);
    mVibrationSpeedValues =
        context.getResources().getStringArray(R.array.a11y_vibration_speed_values);
    setEntries(mVibrationSpeedLabels);
    setEntryValues(mVibrationSpeedValues);
    setDialogTitle(R.string.a11y_vibration_watch_speed);
    // Nothing is saved to SharedPreferences; the global setting holds the chosen speed.
    setPersistent(false);
    setNegativeButtonText(null);
  }

  @NonNull
  @Override
  public final WearAlertDialog.Builder getAlertDialogBuilder() {
    return super.getAlertDialogBuilder();
  }

  @Override
  public final void onActionClicked(@NonNull WearAlertDialog dialog, int which) {
    // which is one more than the array position: which 1 selects index 0, the first label and
    // value.
    int indexClicked = which - 1;
    // Updated value to the Preference.
    setValue(mVibrationSpeedValues[indexClicked]);
    // The summary shows the clicked label at once; the value string is parsed to an int for the
    // global setting, so the values resource must hold integer strings.
    setSummary(mVibrationSpeedLabels[indexClicked]);
    // Updates system vibration speed.
    Settings.Global.putInt(
        getContext().getContentResolver(),
        "vibration_speed",
        Integer.parseInt(mVibrationSpeedValues[indexClicked]));
  }
}
