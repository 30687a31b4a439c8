/*
 * Asks for confirmation and, on the positive button, enables the phone account handle from the
 * extra_account_handle argument; every button then dismisses the dialog.
 */
package com.google.android.clockwork.telephony.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.telecom.PhoneAccountHandle;
import android.telecom.TelecomManager;
import android.util.Log;

import com.google.android.wearable.libraries.steampack.acceptdenydialog.AcceptDenyDialogFragment;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Confirms if the user wants to enable a phone account. If approved, the Telecom phone account
 * will be enabled.
 */
public class EnablePhoneAccountFragment extends AcceptDenyDialogFragment {

  public EnablePhoneAccountFragment() {
    super(0);
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which == DialogInterface.BUTTON_POSITIVE) {
      // The handle is read from the arguments, so the fragment must be created with that extra.
      enablePhoneAccount((PhoneAccountHandle)
          getArguments().getParcelable("extra_account_handle"));
    }
    dismiss();
    getActivity();
  }

  private void enablePhoneAccount(PhoneAccountHandle handle) {
    TelecomManager telecomManager =
        (TelecomManager) getActivity().getSystemService(Context.TELECOM_SERVICE);
    Method enablePhoneAccount;
    try {
      // The method is found at runtime by name with a PhoneAccountHandle and boolean signature,
      // then invoked with true to enable.
      enablePhoneAccount =
          telecomManager.getClass().getMethod("enablePhoneAccount",
              PhoneAccountHandle.class, boolean.class);
      enablePhoneAccount.invoke(telecomManager, handle, true);
    } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
      Log.e("EnablePhoneAccountFrag", "Unable to enable phone account", e);
    }
  }
}
