package com.google.android.clockwork.settings.keyguard;

import android.app.Dialog;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.google.android.apps.wearable.settings.R;

public class FinishLockSettingDialogFragment extends DialogFragment {
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // This theme turns off swipe-to-dismiss, so a swipe cannot close the dialog.
        Dialog dialog = new Dialog(requireContext(), R.style.Theme_Settings_NoSwipeToDismiss);
        dialog.setContentView(R.layout.finish_password_setting_dialog_fragment);
        // A missing setting reads as 0, which counts as setup not complete and keeps the screen
        // on.
        if (Settings.Secure.getInt(requireContext().getContentResolver(), "user_setup_complete", 0) == 0) {
            Log.d("FinishLockSettingDialogFragment", "Oobe is not completed, keeping screen on.");
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        // Hide non-system overlay windows over the dialog.
        dialog.getWindow().addSystemFlags(524288);
        return dialog;
    }
}
