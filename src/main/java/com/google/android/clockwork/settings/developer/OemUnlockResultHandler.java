/*
 * Serves three roles for the enable flow: the result callback of the credential check, the action
 * listener of the confirmation dialog, and its dismiss listener. After a successful check, a
 * checked switch opens a confirm dialog wired to two new instances of this class. These instances
 * share the same OemUnlockHelper, and only the confirm action writes the permission. Any other
 * path re-reads the real state from the manager.
 */
package com.google.android.clockwork.settings.developer;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;

import java.lang.invoke.VarHandle;

public final class OemUnlockResultHandler implements ActivityResultCallback,
        WearAlertDialog.OnAlertActionClickListener, WearAlertDialog.OnDismissListener {
    public OemUnlockHelper helper;

    @Override
    public final void onActivityResult(Object obj) {
        OemUnlockHelper helper = this.helper;
        ActivityResult result = (ActivityResult) obj;
        // Result code 2 also proceeds. Any other result leaves the switch and lock state
        // untouched.
        if (!(result.getResultCode() == Activity.RESULT_OK || result.getResultCode() == 2)) {
            return;
        }
        // An unchecked switch at this point clears the permission instead of asking for
        // confirmation.
        if (helper.mOemUnlockPreference.isChecked()) {
            DeveloperOptionsFragment fragment = helper.mFragment;
            WearAlertDialog.Builder builder = new WearAlertDialog.Builder(fragment.getActivity());
            builder.setTitle(R.string.confirm_enable_oem_unlock_title);
            builder.setMessage(R.string.confirm_enable_oem_unlock_text);
            builder.setActionChips(R.string.enable_text, android.R.string.cancel);
            OemUnlockResultHandler onActionClickListener = new OemUnlockResultHandler();
            onActionClickListener.helper = helper;
            // The fence keeps the helper write ordered before the listener is published to the
            // builder.
            VarHandle.storeStoreFence();
            builder.onActionClickListener = onActionClickListener;
            OemUnlockResultHandler onDismissListener = new OemUnlockResultHandler();
            onDismissListener.helper = helper;
            VarHandle.storeStoreFence();
            builder.onDismissListener = onDismissListener;
            builder.create().show(fragment.getActivity().getSupportFragmentManager(), "enableOemDialog");
            return;
        }
        helper.setOemUnlockEnabledByUser(false);
    }

    @Override
    public final void onActionClicked(int actionId, Object dialogObject) {
        OemUnlockHelper helper = this.helper;
        WearAlertDialog dialog = (WearAlertDialog) dialogObject;
        // Action id -4 grants the user permission. Any other action, such as cancel, discards the
        // switch change by re-reading the manager state.
        if (actionId == -4) {
            helper.setOemUnlockEnabledByUser(true);
        } else {
            helper.updateOemPrefState();
        }
        // The dismiss flags are both false here; the dismiss listener below still re-syncs the
        // switch whenever the dialog closes.
        dialog.dismissInternal(false, false);
    }

    @Override
    public final void onDismissed() {
        this.helper.updateOemPrefState();
    }
}
