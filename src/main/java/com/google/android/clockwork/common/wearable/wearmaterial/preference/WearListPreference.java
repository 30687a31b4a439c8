/*
 * Shows the list's entries as radio chips in a wear alert dialog and writes the picked entry back
 * as the preference's value. show builds the dialog from getAlertDialogBuilder and keeps it in
 * alertDialog until onDismissed clears it. A chip click maps its action id back to an entry index,
 * passes that entry's value through the change listener, stores it if accepted, and always closes
 * the dialog. The wear row styling is applied after the list preference's own binding.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentManager;
import androidx.preference.ListPreference;
import androidx.preference.PreferenceViewHolder;

import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.common.wearable.wearmaterial.button.WearChipButton;

/**
 * A list row that opens its choices as radio chips in a wear alert dialog. Chip ids start at 1:
 * the chip for entry {@code i} reports {@code i + 1}.
 */
public class WearListPreference extends ListPreference
        implements DialogStarter, WearAlertDialog.OnAlertActionClickListener,
                WearAlertDialog.OnDismissListener {
    /**
     * Built with this row, so the binder reads this row's single-line-title and enabled state when
     * styling it.
     */
    public WearPreferenceViewBinder viewBinder = new WearPreferenceViewBinder(this);
    public int dialogIconResId;
    /**
     * Holds the open dialog from show until onDismissed; it is null whenever no dialog is showing.
     */
    public WearAlertDialog alertDialog;

    public WearListPreference(Context context) {
        this(context, null);
    }

    public WearListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Runs after the standard binding so its changes (title lines, hidden empty summary,
        // dimming) are not overwritten.
        viewBinder.onBindViewHolder(holder);
    }

    /** The dialog's content: one radio chip per entry, the current value checked. */
    public WearAlertDialog.Builder getAlertDialogBuilder() {
        WearAlertDialog.Builder builder = new WearAlertDialog.Builder(getContext());
        builder.alertDialogTitle = getDialogTitle();
        builder.alertDialogMessage = getDialogMessage();
        builder.iconResId = dialogIconResId;
        builder.onActionClickListener = this;
        builder.onDismissListener = this;
        CharSequence[] entries = getEntries();
        CharSequence[] values = getEntryValues();
        // With no entries the dialog has no chips.
        for (int i = 0; entries != null && i < entries.length; i++) {
            // An entry is checked only when its value at the same index equals the current value;
            // if there is no value or no matching index, nothing is checked.
            boolean checked = values != null && i < values.length
                    && TextUtils.equals(values[i], getValue());
            // Ids are shifted by one, so the third entry (i = 2) reports 3; onActionClicked
            // subtracts the one again.
            builder.addSelectionControl(i + 1, 0, entries[i], WearChipButton.ControlType.RADIO, checked);
        }
        return builder;
    }

    @Override
    public void show(FragmentManager manager) {
        alertDialog = getAlertDialogBuilder().create();
        // The preference key serves as the dialog fragment's tag.
        alertDialog.show(manager, getKey());
    }

    @Override
    public WearAlertDialog getAlertDialog() {
        return alertDialog;
    }

    @Override
    public void onActionClicked(int actionId, Object dialog) {
        // The dialog argument must be a WearAlertDialog; the cast would throw otherwise.
        onActionClicked((WearAlertDialog) dialog, actionId);
    }

    /** Sets the chosen entry's value (if the change listener agrees) and closes the dialog. */
    public void onActionClicked(WearAlertDialog dialog, int actionId) {
        CharSequence[] values = getEntryValues();
        // For example, actionId 3 gives index 2; an id such as 0 or one past the last value
        // changes nothing.
        int index = actionId - 1;
        if (values != null && index >= 0 && index < values.length) {
            String value = values[index].toString();
            if (callChangeListener(value)) {
                setValue(value);
            }
        }
        // The dialog closes even when the id is out of range or the listener refused the value.
        dialog.dismiss();
    }

    @Override
    public void onDismissed() {
        alertDialog = null;
    }
}
