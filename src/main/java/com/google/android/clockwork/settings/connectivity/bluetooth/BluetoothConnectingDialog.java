/*
 * Builds in code a dialog that shows a centered progress spinner above the connecting text.
 */
package com.google.android.clockwork.settings.connectivity.bluetooth;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.apps.wearable.settings.R;

/** Shown while an audio device connects. */
public class BluetoothConnectingDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The device-default no-action-bar theme gives the dialog a non-floating window with no
        // title bar.
        Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_DeviceDefault_NoActionBar);
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        // Vertical orientation stacks the text under the spinner, and the gravity centers both on
        // each axis.
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(requireContext()));
        TextView text = new TextView(requireContext());
        text.setText(R.string.bluetooth_connecting);
        layout.addView(text);
        dialog.setContentView(layout);
        return dialog;
    }
}
