/*
 * Shows a preference row bound by WearPreferenceViewBinder. When show is called, it builds a
 * WearAlertDialog from the preference's dialog title and message, its two icon ids and its action
 * listener. The dialog is shown with the preference key as its tag and kept so that getAlertDialog
 * can return it.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentManager;
import androidx.preference.DialogPreference;
import androidx.preference.PreferenceViewHolder;

import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;

/**
 * A row that opens a wear alert dialog with its dialog title and message and a confirm and a
 * dismiss button; clicks go to {@link #onActionClickListener}.
 */
public class WearDialogPreference extends DialogPreference implements DialogStarter {
    public WearPreferenceViewBinder viewBinder = new WearPreferenceViewBinder(this);
    /**
     * Used for the dialog's positive and negative button icons; both stay 0 unless set.
     */
    public int positiveIconResId;
    public int negativeIconResId;
    public WearAlertDialog.OnAlertActionClickListener onActionClickListener;
    public WearAlertDialog alertDialog;

    public WearDialogPreference(Context context) {
        this(context, null);
    }

    public WearDialogPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Runs after the base binding, so the binder's changes are applied to the already bound
        // row.
        viewBinder.onBindViewHolder(holder);
    }

    @Override
    public void show(FragmentManager manager) {
        WearAlertDialog.Builder builder = new WearAlertDialog.Builder(getContext());
        builder.alertDialogTitle = getDialogTitle();
        builder.alertDialogMessage = getDialogMessage();
        builder.positiveButtonIconId = positiveIconResId;
        builder.negativeButtonIconId = negativeIconResId;
        builder.onActionClickListener = onActionClickListener;
        // A new dialog is built on each call, so fields changed since the last show take effect,
        // and the stored reference moves to the new dialog.
        alertDialog = builder.create();
        alertDialog.show(manager, getKey());
    }

    @Override
    public WearAlertDialog getAlertDialog() {
        // Null until show has run once.
        return alertDialog;
    }
}
