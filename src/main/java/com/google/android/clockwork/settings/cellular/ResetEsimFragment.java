/*
 * Runs the erase-all-eSIM-profiles flow. On creation it registers for the erase result broadcast
 * and shows a confirmation dialog. Confirming shows a progress dialog that cannot be cancelled and
 * asks EuiccManager to erase all subscriptions, passing a PendingIntent that broadcasts the result
 * back to the receiver. The receiver clears the dialogs, shows a success popup on result code 0,
 * logs the result and finishes the host activity. Declining finishes the activity straight away.
 */
package com.google.android.clockwork.settings.cellular;

import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.euicc.EuiccManager;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.settings.common.DialogUtils;

public class ResetEsimFragment extends Fragment {
    /**
     * Captured in onCreate so that onDestroy unregisters the receiver on the same context it was
     * registered on.
     */
    public Context mContext;
    /**
     * Success popup; dismissed in onStop so it is not left showing once the fragment stops.
     */
    public WearAlertDialog mConfirmationDialog;
    public WearAlertDialog mDialog;
    /**
     * Finishes the host activity for every broadcast it receives, whatever the action or result
     * code, after dismissing the progress dialog; only the erase-result action with code 0
     * updates the other dialogs first.
     */
    public final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override // android.content.BroadcastReceiver
        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.google.android.clockwork.settings.cellular.ERASE_ALL_SUBSCRIPTIONS_RESULT")) {
                if (getResultCode() == 0) {
                    ResetEsimFragment resetEsimFragment = ResetEsimFragment.this;
                    WearAlertDialog wearAlertDialog = resetEsimFragment.mDialog;
                    if (wearAlertDialog != null) {
                        wearAlertDialog.dismiss();
                    }
                    ProgressDialog progressDialog = resetEsimFragment.progressDialog;
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        // Cleared after dismissing, so a later result does not dismiss the same
                        // dialog again.
                        resetEsimFragment.progressDialog = null;
                    }
                    String message = resetEsimFragment.getString(R.string.show_esimDeleteSuccess);
                    WearAlertDialog confirmationDialog = resetEsimFragment.mConfirmationDialog;
                    if (confirmationDialog != null) {
                        confirmationDialog.dismiss();
                    }
                    message.getClass();
                    Context fragmentContext = resetEsimFragment.getContext();
                    WearAlertDialog popup = null;
                    // getContext() returns null once the fragment is detached; in that case no
                    // popup is shown and mConfirmationDialog becomes null.
                    if (fragmentContext != null) {
                        FragmentManager childFragmentManager = resetEsimFragment.getChildFragmentManager();
                        childFragmentManager.getClass();
                        popup = DialogUtils.showPopup(fragmentContext, childFragmentManager, message);
                    }
                    resetEsimFragment.mConfirmationDialog = popup;
                }
                // The detailed code reads as 0 when the extra is absent; the log is written for
                // every result code, not only for success.
                Log.d("ResetEsimFragment", "Operation: erase subscriptions; Result code: " + getResultCode() + " Detailed code: " + intent.getIntExtra("android.telephony.euicc.extra.EMBEDDED_SUBSCRIPTION_DETAILED_CODE", 0) + ".");
            }
            if (ResetEsimFragment.this.progressDialog != null) {
                ResetEsimFragment.this.progressDialog.dismiss();
                ResetEsimFragment.this.progressDialog = null;
            }
            ResetEsimFragment.this.getActivity().finish();
        }
    };
    /**
     * Created only when the user confirms, and set back to null by the receiver once it is
     * dismissed.
     */
    public ProgressDialog progressDialog;

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Context context = getContext();
        this.mContext = context;
        // Registered before the dialog is shown, so the result of any erase started from it can be
        // caught; the matching unregister is in onDestroy.
        context.registerReceiver(this.mBroadcastReceiver, new IntentFilter("com.google.android.clockwork.settings.cellular.ERASE_ALL_SUBSCRIPTIONS_RESULT"), Context.RECEIVER_NOT_EXPORTED);
        WearAlertDialog.Builder builder = new WearAlertDialog.Builder(this.mContext);
        builder.setTitle(R.string.pref_esim_reset_option);
        builder.alertDialogMessage = getString(R.string.pref_esim_reset_message);
        builder.positiveButtonIconId = R.drawable.ic_wear_material_check;
        builder.negativeButtonIconId = R.drawable.ic_wear_material_clear;
        builder.onCancelListener = new WearAlertDialog.OnCancelListener() {
        };
        builder.dialogThemeOverlay = R.style.Theme_Settings_WearMaterial_Floating;
        builder.onActionClickListener = new WearAlertDialog.OnActionClickListener() {
            @Override // com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog.OnActionClickListener
            public final void onActionClicked(int actionId, Object dialog) {
                // ACTION_POSITIVE starts the erase; any other action finishes the activity without
                // erasing anything.
                if (actionId == WearAlertDialog.ACTION_POSITIVE) {
                    String message = ResetEsimFragment.this.getString(R.string.ongoing_esimProfileDelete);
                    ResetEsimFragment resetEsimFragment = ResetEsimFragment.this;
                    resetEsimFragment.progressDialog = new ProgressDialog(resetEsimFragment.mContext);
                    ResetEsimFragment.this.progressDialog.setTitle(R.string.pref_esim_reset_option);
                    ResetEsimFragment.this.progressDialog.setMessage(message);
                    ResetEsimFragment.this.progressDialog.show();
                    // Not cancellable, so the progress dialog stays up until the result broadcast
                    // dismisses it.
                    ResetEsimFragment.this.progressDialog.setCancelable(false);
                    EuiccManager euiccManager = (EuiccManager) ResetEsimFragment.this.mContext.getSystemService(EuiccManager.class);
                    Context fragmentContext = ResetEsimFragment.this.mContext;
                    // The PendingIntent carries the action the receiver filters on;
                    // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent with this
                    // intent's extras, and FLAG_MUTABLE lets the sender fill in its result
                    // extras; the intent is limited to this package.
                    euiccManager.eraseSubscriptions(PendingIntent.getBroadcast(fragmentContext, 0, new Intent("com.google.android.clockwork.settings.cellular.ERASE_ALL_SUBSCRIPTIONS_RESULT").setPackage(fragmentContext.getPackageName()), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
                    return;
                }
                ResetEsimFragment.this.getActivity().finish();
            }
        };
        WearAlertDialog dialog = builder.create();
        this.mDialog = dialog;
        // Shown through the child fragment manager and tagged with this class's name.
        dialog.show(getChildFragmentManager(), getClass().getName());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        // Undoes the registration from onCreate using the stored context rather than a fresh
        // getContext().
        this.mContext.unregisterReceiver(this.mBroadcastReceiver);
        super.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        super.onStop();
        WearAlertDialog wearAlertDialog = this.mConfirmationDialog;
        if (wearAlertDialog != null) {
            // Allowing state loss avoids the exception a normal dismiss throws when the stop comes
            // after the instance state has been saved.
            wearAlertDialog.dismissAllowingStateLoss();
        }
    }
}
