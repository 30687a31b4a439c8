/*
 * Builds the dialog for editing a text preference as a platform AlertDialog rather than the
 * library's default, copying the preference's title, icon and button labels and using either its
 * custom layout or its plain message. It then asks the window to show the soft keyboard before
 * returning the dialog.
 */
package com.google.android.clockwork.settings.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.DialogPreference;
import androidx.preference.EditTextPreferenceDialogFragmentCompat;

public class SettingsPreferenceFragmentCompat$WorkaroundEditTextPreferenceDialogFragmentCompat extends EditTextPreferenceDialogFragmentCompat {
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        View inflate;
        FragmentActivity activity = getActivity();
        DialogPreference preference = getPreference();
        // The fragment itself is the click listener for both buttons, so the inherited onClick
        // records which button closed the dialog and decides whether the text is saved.
        AlertDialog.Builder negativeButton = new AlertDialog.Builder(activity).setTitle(preference.getDialogTitle()).setIcon(preference.getDialogIcon()).setPositiveButton(preference.getPositiveButtonText(), this).setNegativeButton(preference.getNegativeButtonText(), this);
        // A resource id of 0 means no custom layout is set.
        int i = preference.getDialogLayoutResource();
        if (i != 0) {
            inflate = getLayoutInflater().inflate(i, null);
        } else {
            inflate = null;
        }
        if (inflate != null) {
            // Binding happens before setView so the inherited code can fill the layout's edit text
            // with the preference's current value.
            onBindDialogView(inflate);
            negativeButton.setView(inflate);
        } else {
            // Without a layout, only the preference's message is shown.
            negativeButton.setMessage(preference.getDialogMessage());
        }
        Dialog create = negativeButton.create();
        // Bring up the soft keyboard as soon as the dialog is shown
        create.getWindow().getDecorView().getWindowInsetsController().show(WindowInsets.Type.ime());
        return create;
    }
}
