/*
 * Reads the device and pairing variant from a pairing-request intent and builds the
 * WearAlertDialog for it. PIN-based variants use the legacy wording and all others use the secure
 * wording, and the title falls back to a short form when it is too long. setDevice must run before
 * create, because create copies mTitle, which setDevice sets. The caller assigns the listeners
 * between the two calls. create then copies the title, message, listeners and button icons into a
 * WearAlertDialog.Builder.
 */
package com.google.android.clockwork.settings.connectivity.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.activity.WearableFragmentActivity;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog.Builder;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog.OnActionClickListener;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog.OnDismissListener;

/**
 * Builder class for creating {@link WearAlertDialog} classes displaying pairing consent dialogs.
 */
public class BluetoothPairingDialogBuilder {

  public final WearableFragmentActivity mContext;

  /**
   * Set by setDevice, and null when the intent carried no device.
   */
  public BluetoothDevice mDevice;

  /**
   * When true, create gives the dialog a check icon as the positive button and a clear icon as the
   * negative button.
   */
  public boolean mHasActionButtons = true;
  public boolean mIsPairingTypeLegacy = false;
  public OnActionClickListener mOnActionClickListener;
  public OnDismissListener mOnDismissListener;

  /**
   * Not assigned in this class; create passes whatever the caller stored, including null, as the
   * dialog message.
   */
  public CharSequence mMessage;
  public String mTitle;

  public BluetoothPairingDialogBuilder(WearableFragmentActivity context) {
    mContext = context;
  }

  /**
   * Reads the device from the {@code intent} and builds the dialog title from its name. Returns
   * false if the intent carries no device.
   */
  public final boolean setDevice(Intent intent) {
    // A missing variant extra yields BluetoothDevice.ERROR, which matches none of the PIN
    // variants, so such requests get the secure wording.
    int extraPairingVariant =
        intent.getIntExtra(BluetoothDevice.EXTRA_PAIRING_VARIANT, BluetoothDevice.ERROR);
    mIsPairingTypeLegacy =
        extraPairingVariant == BluetoothDevice.PAIRING_VARIANT_PIN
            || extraPairingVariant == BluetoothDevice.PAIRING_VARIANT_PIN_16_DIGITS
            || extraPairingVariant == BluetoothDevice.PAIRING_VARIANT_DISPLAY_PIN;

    mDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
    if (mDevice == null) {
      Log.e("BluetoothPairing", "Device cannot be null.");
      return false;
    }

    // Uses the device address when the name is null or empty.
    String deviceName =
        TextUtils.isEmpty(mDevice.getName()) ? mDevice.getAddress() : mDevice.getName();

    int titleResId =
        mIsPairingTypeLegacy
            ? R.string.bluetooth_legacy_pair_with
            : R.string.bluetooth_secure_pair_with;
    int shortResId =
        mIsPairingTypeLegacy
            ? R.string.bluetooth_legacy_pair_with_short
            : R.string.bluetooth_secure_pair_with_short;
    // The short form is not checked against the limit, so with a long device name the title can
    // still exceed 18 characters.
    String fullTitle = mContext.getString(titleResId, deviceName);
    // Titles longer than 18 characters fall back to the short form.
    mTitle = fullTitle.length() > 18
        ? mContext.getString(shortResId, deviceName)
        : fullTitle;
    return true;
  }

  /** Creates the wrapped {@link WearAlertDialog}. */
  public final WearAlertDialog create() {
    Builder builder = new Builder(mContext);
    builder.alertDialogTitle = mTitle;
    builder.alertDialogMessage = mMessage;
    // A null listener leaves the Builder's own default in place instead of overwriting it.
    if (mOnActionClickListener != null) {
      builder.onActionClickListener = mOnActionClickListener;
    }
    if (mOnDismissListener != null) {
      builder.onDismissListener = mOnDismissListener;
    }

    if (mHasActionButtons) {
      builder.positiveButtonIconId = R.drawable.ic_wear_material_check;
      builder.negativeButtonIconId = R.drawable.ic_wear_material_clear;
    }
    return builder.create();
  }
}
