/*
 * Lets the user pick the screen-off timeout from a sorted list merged from two resource arrays,
 * and keeps mClickedDialogEntryIndex in step with Settings.System.SCREEN_OFF_TIMEOUT. init builds
 * labels in seconds, marks the default entry, reads the current setting and registers an observer
 * that re-syncs the index whenever the setting changes. Picking an entry applies it at once unless
 * it is above the default and not below the current choice; then a warning dialog must answer
 * first. updateSystemTimeout is the one path that writes the system setting, and the observer is
 * unregistered in onDetached.
 */
package com.google.android.clockwork.settings.display;

import android.app.Dialog;
import android.content.Context;
import android.database.ContentObserver;
import android.icu.text.NumberFormat;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.button.WearChipButton;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.settings.RestrictedWearListPreference;

import java.util.stream.IntStream;

/** Shows the timeout before screen goes dark. */
public class ScreenTimeoutPreference extends RestrictedWearListPreference {

  private static final String TAG = "ScreenTimeoutPreference";

  /**
   * Uses a main-looper Handler, so setting changes are handled on the main thread.
   */
  public final ContentObserver mScreenTimeoutSettingObserver =
      new ScreenTimeoutPreference$1(this, new Handler(Looper.getMainLooper()));
  public int[] mTimeoutEntryValues;
  /**
   * Index into mTimeoutEntryValues, and also into the entries and entry values, which follow the same
   * order.
   */
  public int mClickedDialogEntryIndex = 0;

  public int mDefaultEntryIndex;
  /**
   * Must be set before a warning can be shown; when it is null the warning is only logged and the
   * choice is dropped.
   */
  public FragmentManager mFragmentManager;

  public final void init() {
    setKey("pref_screenTimeout");
    setTitle(R.string.pref_screenTimeout);
    setDialogMessage(getContext().getString(R.string.pref_screenTimeoutMessage));
    Context context = getContext();
    int[] defaultTimeoutEntryValues =
        context.getResources().getIntArray(R.array.default_screen_timeout_entries);
    int[] extraTimeoutEntryValues =
        context.getResources().getIntArray(R.array.extra_screen_timeout_entries);
    int defaultValue = context.getResources().getInteger(R.integer.default_screen_timeout_value_ms);
    ScreenTimeoutPreferenceLogic logic = new ScreenTimeoutPreferenceLogic();
    IntStream defaultTimeoutIntStream = IntStream.of(defaultTimeoutEntryValues);
    IntStream extraTimeoutIntStream = IntStream.of(extraTimeoutEntryValues);
    logic.mTimeoutEntryValues =
        IntStream.concat(defaultTimeoutIntStream, extraTimeoutIntStream).sorted().toArray();
    logic.mDefaultEntryIndex = -1;
    int i = 0;
    // Finds the first index equal to defaultValue, or 0 if none matches. With the list above and a
    // default of 15000 the index is 1.
    while (logic.mDefaultEntryIndex == -1) {
      if (i >= logic.mTimeoutEntryValues.length) {
        logic.mDefaultEntryIndex = 0;
        break;
      } else if (logic.mTimeoutEntryValues[i] == defaultValue) {
        logic.mDefaultEntryIndex = i;
      }
      i++;
    }
    mTimeoutEntryValues = logic.mTimeoutEntryValues;
    String[] timeoutEntryValuesString = new String[mTimeoutEntryValues.length];
    mDefaultEntryIndex = logic.mDefaultEntryIndex;
    String[] timeoutEntryStrings = new String[mTimeoutEntryValues.length];
    for (int entryIndex = 0; entryIndex < mTimeoutEntryValues.length; entryIndex++) {
      timeoutEntryValuesString[entryIndex] = String.valueOf(mTimeoutEntryValues[entryIndex]);
      int templateResId;
      if (entryIndex == mDefaultEntryIndex) {
        templateResId = R.string.pref_screenTimeout_default_value;
      } else {
        templateResId = R.string.pref_screenTimeout_summary;
      }
      NumberFormat numberFormat = NumberFormat.getInstance();
      // Integer division gives whole seconds, so 15000 shows as 15 and 1500 as 1.
      String value = numberFormat.format(mTimeoutEntryValues[entryIndex] / 1000);
      timeoutEntryStrings[entryIndex] = getContext().getResources().getString(templateResId, value);
    }
    setEntries(timeoutEntryStrings);
    setEntryValues(timeoutEntryValuesString);
    // Needs mTimeoutEntryValues already set; mDefaultValue below then comes from the selected
    // index.
    updateSelectedIndex();
    Log.i(TAG, "Currently selected timeout is " + mTimeoutEntryValues[mClickedDialogEntryIndex] + ".");
    setDefaultValue(String.valueOf(mTimeoutEntryValues[mClickedDialogEntryIndex]));
    setDialogTitle(R.string.pref_screenTimeout);
    setPersistent(false);
    setNegativeButtonText(null);
    updateSummary();
    // Only the exact SCREEN_OFF_TIMEOUT URI is observed, since descendants are excluded.
    getContext().getContentResolver().registerContentObserver(
        Settings.System.getUriFor(Settings.System.SCREEN_OFF_TIMEOUT),
        false,
        mScreenTimeoutSettingObserver);
  }

  public ScreenTimeoutPreference(Context context) {
    super(context);
    init();
  }

  @Override
  public final void onActionClicked(int actionId, Object dialog) {
    onActionClicked((WearAlertDialog) dialog, actionId);
  }

  public ScreenTimeoutPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  @Override
  public final WearAlertDialog.Builder getAlertDialogBuilder() {
    int selectionId = 1;
    WearAlertDialog.Builder builder = new WearAlertDialog.Builder(getContext());
    builder.alertDialogTitle = getDialogTitle();
    builder.alertDialogMessage = getDialogMessage();
    builder.iconResId = dialogIconResId;
    builder.onActionClickListener = this;
    builder.onDismissListener = this;
    // Loops over the shorter of the two arrays. Response codes start at 1, and a radio chip is
    // checked when its value text equals getValue().
    for (int i = 0; i < Math.min(getEntries().length, getEntryValues().length); i++) {
      CharSequence entry = getEntries()[i];
      boolean seletedEntry = TextUtils.equals(getValue(), getEntryValues()[i]);
      builder.addSelectionControl(
          selectionId++,
          /*newSelectionDrawableResId=*/ 0,
          entry,
          WearChipButton.ControlType.RADIO,
          seletedEntry);
    }
    return builder;
  }

  @Override
  public final void onActionClicked(WearAlertDialog dialog, int index) {
    int entryIndex = index - 1;
    // Codes out of range, and a tap on the value that is already set, are ignored.
    if (entryIndex >= 0
        && entryIndex < getEntryValues().length
        && !TextUtils.equals(getValue(), getEntryValues()[entryIndex])) {
      boolean showDialog = false;
      if (entryIndex >= mClickedDialogEntryIndex) {
        showDialog = true;
      } else {
        showDialog = false;
      }
      // A warning shows only for an entry above the default and not below the current choice.
      // Example: with default 1 and current 0, tapping 3 warns; with current 3, tapping 2 applies
      // at once.
      if (entryIndex > mDefaultEntryIndex && showDialog) {
        WearAlertDialog.Builder builder = new WearAlertDialog.Builder(dialog.getContext());
        builder.alertDialogTitle =
            getContext().getString(R.string.warn_screen_timeout, getEntries()[entryIndex]);
        builder.alertDialogMessage =
            getContext().getString(R.string.warn_screen_timeout_subtitle, getEntries()[entryIndex]);
        builder.positiveButtonIconId = R.drawable.ic_wear_material_check;
        builder.negativeButtonIconId = R.drawable.ic_wear_material_clear;
        builder.onActionClickListener =
            (responseCode, dialogInterface) -> {
              // Only the negative button applies the new index and writes the setting. Any other
              // response reopens the list and closes both dialogs after 250 ms.
              if (responseCode == Dialog.BUTTON_NEGATIVE) {
                mClickedDialogEntryIndex = entryIndex;
                ((WearAlertDialog) dialogInterface).dismissInternal(false, false);
                updateSystemTimeout();
                return;
              }
              show(dialog.getParentFragmentManager());
              new Handler(Looper.getMainLooper())
                  .postDelayed(
                      () -> {
                        // Dismiss the dialogs.
                        ((WearAlertDialog) dialogInterface)
                            .dismissInternal(false, false);
                        dialog.dismissInternal(false, false);
                      },
                      250);
            };
        if (mFragmentManager != null) {
          builder.create().show(mFragmentManager, getClass().getName());
        } else {
          Log.e(TAG, "Could not show warning dialog as mFragmentManager is null");
        }
      } else {
        mClickedDialogEntryIndex = entryIndex;
        updateSystemTimeout();
      }
    }
  }

  @Override
  public final void onDetached() {
    // Unregistered before super.onDetached so no setting change reaches a detached preference.
    getContext().getContentResolver().unregisterContentObserver(mScreenTimeoutSettingObserver);
    super.onDetached();
  }

  /**
   * Reads the system timeout with a resource default as fallback. The last matching index wins; if
   * nothing matches, it warns and falls back to index 0.
   */
  public final void updateSelectedIndex() {
    Object timeoutSetting =
        Settings.System.getInt(
            getContext().getContentResolver(),
            Settings.System.SCREEN_OFF_TIMEOUT,
            getContext().getResources().getInteger(17694977));
    Log.i(TAG, String.format("System timeout is %d.", timeoutSetting));
    int foundIndex = -1;
    for (int i = 0; i < mTimeoutEntryValues.length; i++) {
      if ((Integer) timeoutSetting == mTimeoutEntryValues[i]) {
        foundIndex = i;
      }
    }
    if (foundIndex == -1) {
      Log.w(TAG, "Could not find system's timeout value in the available timeouts.");
      foundIndex = 0;
    }
    mClickedDialogEntryIndex = foundIndex;
  }

  public final void updateSummary() {
    // Whole seconds, formatted with the summary template even for the default entry.
    int millisImal = mTimeoutEntryValues[mClickedDialogEntryIndex] / 1000;
    String summary = getContext().getResources().getString(R.string.pref_screenTimeout_summary);
    NumberFormat numberFormat = NumberFormat.getInstance();
    String valueString = numberFormat.format(millisImal);
    setSummary(String.format(summary, valueString));
  }

  /**
   * Updates the stored value, the summary and Settings.System in that order. The write also
   * reaches mScreenTimeoutSettingObserver, which re-reads the same value.
   */
  public final void updateSystemTimeout() {
    if (getEntryValues() == null) {
      Log.w(TAG, "Entry values was unexpectedly null.");
      return;
    }
    String timeoutValue = getEntryValues()[mClickedDialogEntryIndex].toString();
    setValueIndex(mClickedDialogEntryIndex);
    updateSummary();
    Settings.System.putInt(
        getContext().getContentResolver(),
        Settings.System.SCREEN_OFF_TIMEOUT,
        Integer.parseInt(timeoutValue));
  }
}
