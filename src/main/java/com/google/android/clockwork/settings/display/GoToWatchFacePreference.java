/*
 * Offers a choice of auto-resume timeouts, with labels and millisecond values read from two
 * resource arrays that share the same indices. init reads the current value from Settings.Global,
 * with 60000 ms as the default, and selects the matching entry for the summary and the checked
 * radio chip. The dialog gives each label a response code one above its index. A click maps that
 * code back to an index, writes the value to the global setting and records that the user set it.
 */
package com.google.android.clockwork.settings.display;

import android.content.Context;
import android.provider.Settings;
import android.util.AttributeSet;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.button.WearChipButton;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearListPreference;

public class GoToWatchFacePreference extends WearListPreference {
  public String[] mLabels;
  public int[] mValues;
  /**
   * -1 means the stored timeout matches none of the values, which leaves the summary empty.
   */
  public int mClickedEntryIndex = -1;

  /**
   * Called from both constructors after super, because it reads getContext() and resource arrays.
   */
  public final void init() {
    setKey("pref_goToWatchFace");
    setTitle(R.string.pref_goToWatchFace);
    mLabels = getContext().getResources().getStringArray(R.array.activity_auto_resume_timeout_labels);
    mValues =
        getContext().getResources().getIntArray(R.array.activity_auto_resume_timeout_values_ms);
    setDialogTitle(R.string.pref_goToWatchFace);
    setDialogMessage(getContext().getString(R.string.pref_goToWatchFace_summary));
    setPersistent(false);
    setNegativeButtonText(null);
    long timeoutMs =
        Settings.Global.getLong(
            getContext().getContentResolver(),
            "wear_activity_auto_resume_timeout_ms",
            /*defaultValue=*/ 60000L);
    // The loop does not break, so if a value appears twice the last matching index wins.
    for (int i = 0; i < mValues.length; i++) {
      if (timeoutMs == mValues[i]) {
        mClickedEntryIndex = i;
      }
    }
    if (mClickedEntryIndex != -1) {
      setSummary(mLabels[mClickedEntryIndex]);
    } else {
      setSummary("");
    }
  }

  public GoToWatchFacePreference(Context context) {
    super(context);
    init();
  }

  public GoToWatchFacePreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  @Override
  public final WearAlertDialog.Builder getAlertDialogBuilder() {
    // Action ids start at 1; onActionClicked maps them back to label indices.
    int controlIndex = 1;

    WearAlertDialog.Builder builder = new WearAlertDialog.Builder(getContext());
    builder.alertDialogTitle = getDialogTitle();
    builder.alertDialogMessage = getDialogMessage();
    builder.iconResId = dialogIconResId;
    builder.onActionClickListener = this;
    builder.onDismissListener = this;

    // Only the entry at mClickedEntryIndex starts checked; with -1 no radio chip is checked.
    for (int i = 0; i < mLabels.length; i++) {
        builder.addSelectionControl(
          /*responseCode=*/ controlIndex++,
          /*newSelectionDrawableId=*/ 0,
          mLabels[i],
          WearChipButton.ControlType.RADIO,
          mClickedEntryIndex == i);
    }

    return builder;
  }

  @Override
  public final void onActionClicked(int actionId, Object dialog) {
    onActionClicked((WearAlertDialog) dialog, actionId);
  }

  @Override
  public final void onActionClicked(WearAlertDialog dialog, int actionId) {
    // Response code 1 maps to index 0, matching the numbering in getAlertDialogBuilder.
    mClickedEntryIndex = actionId - 1;
    setSummary(mLabels[mClickedEntryIndex]);
    Settings.Global.putLong(
        getContext().getContentResolver(),
        "wear_activity_auto_resume_timeout_ms",
        mValues[mClickedEntryIndex]);
    // Written after the timeout value, to mark it as chosen by the user.
    Settings.Global.putInt(
        getContext().getContentResolver(), "wear_activity_auto_resume_timeout_set_by_user", 1);
  }
}
