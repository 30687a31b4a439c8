/*
 * Builds a confirm dialog whose one action listener steers the flow. A non-positive answer
 * dismisses the dialog and finishes the host activity. A positive answer either starts the
 * credential check or goes straight to positiveButtonClick. The builder is handed over through the
 * inherited builder field before super.onCreateDialog runs.
 */
package com.google.android.clockwork.settings.system;

import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;

/**
 * Asks before erasing the watch. With a screen lock the user confirms the credential first
 * (request code 1, answered through FactoryResetDialogActivity.onActivityResult); then the reset is
 * requested from the system.
 */
public class FactoryResetDialogFragment extends WearAlertDialog {
    static final int CONFIRM_CREDENTIAL_REQUEST = 1;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        WearAlertDialog.Builder alert = new WearAlertDialog.Builder(requireActivity());
        alert.setTitle(R.string.factory_reset_title);
        alert.setMessage(R.string.factory_reset_message);
        alert.positiveButtonIconId = R.drawable.ic_wear_material_check;
        alert.negativeButtonIconId = R.drawable.ic_wear_material_clear;
        alert.onActionClickListener = (WearAlertDialog.OnActionClickListener) (which, dialog) -> {
            // Any action other than positive ends the flow without resetting.
            if (which != WearAlertDialog.ACTION_POSITIVE) {
                dismissAndFinish();
                return;
            }
            KeyguardManager keyguard = requireContext().getSystemService(KeyguardManager.class);
            // Without a secure lock there is nothing to confirm;
            // createConfirmDeviceCredentialIntent can also return null, and in both cases the
            // reset is requested at once.
            Intent confirm = keyguard.isDeviceSecure()
                    ? keyguard.createConfirmDeviceCredentialIntent(getString(R.string.factory_reset_title), null)
                    : null;
            if (confirm != null) {
                // Started on the activity rather than the fragment, so the result arrives in the
                // activity's onActivityResult under this request code.
                requireActivity().startActivityForResult(confirm, CONFIRM_CREDENTIAL_REQUEST);
            } else {
                positiveButtonClick();
            }
        };
        builder = alert;
        return super.onCreateDialog(savedInstanceState);
    }

    /** Asks the system to erase the watch. */
    public void positiveButtonClick() {
        // The broadcast goes only to the android package, with a foreground flag and a reason
        // extra that names this dialog.
        Intent reset = new Intent(Intent.ACTION_FACTORY_RESET)
                .setPackage("android")
                .addFlags(Intent.FLAG_RECEIVER_FOREGROUND)
                .putExtra(Intent.EXTRA_REASON, "FactoryResetDialogFragment");
        requireContext().sendBroadcast(reset);
        dismissAndFinish();
    }

    private void dismissAndFinish() {
        // dismissAllowingStateLoss also works after the activity has saved its state; finish is
        // skipped when the fragment is already detached.
        dismissAllowingStateLoss();
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
