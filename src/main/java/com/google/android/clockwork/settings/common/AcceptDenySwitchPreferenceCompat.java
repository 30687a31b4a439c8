package com.google.android.clockwork.settings.common;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.common.wearable.wearmaterial.button.WearChipButton;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.DialogStarter;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearSwitchPreference;

import java.util.function.Consumer;

/**
 * "Accept/deny" style SwitchPreference that asks for confirmation in a dialog before the
 * preference is turned on (and optionally off). Extra selection controls can be shown in the
 * dialog; their states are handed to their listeners when the change is accepted.
 */
public class AcceptDenySwitchPreferenceCompat
    extends WearSwitchPreference implements DialogStarter {

  /** A checkbox selection control shown in the dialog. */
  public record SelectionControlItem(Consumer<Boolean> committedListener) {}

  public WearAlertDialog mWearAlertDialog;
  public final WearAlertDialog.OnActionClickListener mOnActionClickListener;
  public final SparseArray<SelectionControlItem>
          mSelectionControlItems = new SparseArray<>();
  public final SparseBooleanArray mSelectionControlStates = new SparseBooleanArray();

  public final boolean mShowDialogWhenTurningOn;
  public boolean mShowDialogWhenTurningOff;
  public CharSequence mDialogTitle;

  public CharSequence mDialogMessage;
  public int mIconResId;

  public AcceptDenySwitchPreferenceCompat(Context context) {
    this(context, /* attrs= */ null);
    }

  public AcceptDenySwitchPreferenceCompat(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Kept in a final field so the builder and getOnActionClickListener() always hand out the same
    // instance.
    mOnActionClickListener =
            (actionId, dialog) -> onDialogButtonClicked((WearAlertDialog) dialog, actionId);
    mIconResId = Resources.ID_NULL;

    // Index 0: dialog title, index 1: dialog message.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DialogPreference, 0, 0);
    mDialogTitle = a.getString(0);
    if (mDialogTitle == null) {

      // Read once at construction, so a later setTitle() does not change the dialog title.
      mDialogTitle = getTitle();
    }

    mDialogMessage = a.getString(1);
    a.recycle();

    // Check AcceptDenySwitchPreferenceCompat attributes to see whether the on/off-turning actions
    // should show dialogs. Index 1: when turning on, index 0: when turning off.
    a = context.obtainStyledAttributes(attrs, R.styleable.AcceptDenySwitchPreferenceCompat, 0, 0);
    // By default a confirmation is asked only when turning on, not when turning off.
    mShowDialogWhenTurningOn = a.getBoolean(1, true);
    mShowDialogWhenTurningOff = a.getBoolean(0, false);
    a.recycle();
  }

  @Override
  public final boolean callChangeListener(Object newValue) {
    // isChecked() still holds the old state here, so !releaseOn means the user is turning the
    // switch on.
    boolean releaseOn = isChecked();
    if ((mShowDialogWhenTurningOn && !releaseOn)
            || (mShowDialogWhenTurningOff && releaseOn)) {
      // Show the confirmation dialog instead of changing the value right away.
      PreferenceManager.OnDisplayPreferenceDialogListener listener =
              getPreferenceManager().getOnDisplayPreferenceDialogListener();
      if (listener != null) {
        listener.onDisplayPreferenceDialog(this);
      }

      // Returning false keeps the switch unchanged; the value only flips if the dialog is
      // accepted. Without a dialog listener nothing is shown and nothing changes.
      return false;
    }

    return super.callChangeListener(newValue);
  }

  @Override
  public final WearAlertDialog getAlertDialog() {
    return mWearAlertDialog;
  }

  public WearAlertDialog.OnActionClickListener getOnActionClickListener() {
    return mOnActionClickListener;
  }

  void onDialogButtonClicked(WearAlertDialog dialog, int actionId) {
      switch (actionId) {
        case -2:
          // Accept: apply the toggle and commit the selection control states.
          boolean newValue = !isChecked();

          // Outer callChangeListener for the main toggle; allows the change to be rejected.
          if (AcceptDenySwitchPreferenceCompat.super.callChangeListener(newValue)) {
            setChecked(newValue);
          }

          dialog.dismiss();

          // mSelectionControlStates is kept up to date by the selection change listener.
          for (int i = 0; i < mSelectionControlItems.size(); i++) {
            int actionId2 = mSelectionControlItems.keyAt(i);
            SelectionControlItem selectionControl =
                    mSelectionControlItems.valueAt(i);

            boolean actionClickActualState =
                mSelectionControlStates.get(actionId2, false);

            selectionControl.committedListener().accept(actionClickActualState);
          }
          break;
        case -1:
          dialog.dismiss();
          break;
        // Any other action ID leaves the dialog open.
        default:
          break;
      }
    }

  public final void setDialogTitle(@StringRes int resId) {
    mDialogTitle = getContext().getString(resId);
  }

  @Override
  public final void show(FragmentManager fragmentManager) {
    WearAlertDialog.Builder builder = new WearAlertDialog.Builder(getContext());
    builder.iconResId = mIconResId;
    builder.alertDialogTitle = mDialogTitle;
    builder.alertDialogMessage = mDialogMessage;
    builder.positiveButtonIconId = R.drawable.ic_wear_material_check;
    builder.negativeButtonIconId = R.drawable.ic_wear_material_clear;
    builder.onActionClickListener = mOnActionClickListener;

    // Initial dialog creation; all initial selection control states are always false.
    mSelectionControlStates.clear();
    if (mSelectionControlItems.size() > 0) {
      for (int i = 0; i < mSelectionControlItems.size(); i++) {
        int actionId = mSelectionControlItems.keyAt(i);
        builder.addSelectionControl(
            actionId,
            0,
            getContext().getString(R.string.do_not_show_dialog_again_checkbox_description),
            WearChipButton.ControlType.CHECKBOX,
            false);
      }
      // Only installed when there are selection controls; states are recorded just for known IDs.
      builder.onSelectionChangeListener = (dialog, actionId, isChecked) -> {
        // Ignore action IDs without an existing item.
        if (mSelectionControlItems.contains(actionId)) {
          mSelectionControlStates.put(actionId, isChecked);
        }
      };
    }
    // Stored so getAlertDialog() can return the live dialog.
    mWearAlertDialog = builder.create();
    // showNow() adds the fragment right away; the class name is the fragment tag.
    mWearAlertDialog.showNow(fragmentManager, AcceptDenySwitchPreferenceCompat.this.getClass().getName());  }


}
