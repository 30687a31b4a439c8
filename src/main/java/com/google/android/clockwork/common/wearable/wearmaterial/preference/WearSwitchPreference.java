/*
 * A switch row: after the SwitchPreference binding, a row view that is a WearChipButton is set to
 * the switch control and mirrors isChecked, and every row then gets the wear styling.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.preference;

import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreference;

import com.google.android.clockwork.common.wearable.wearmaterial.button.WearChipButton;

/** A switch row drawn as a wear chip with a switch at its end. */
public class WearSwitchPreference extends SwitchPreference {
    public WearPreferenceViewBinder viewBinder = new WearPreferenceViewBinder(this);

    public WearSwitchPreference(Context context) {
        this(context, null);
    }

    public WearSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        // Other row views skip the chip setup but still get the binder styling below.
        if (holder.itemView instanceof WearChipButton) {
            WearChipButton chip = (WearChipButton) holder.itemView;
            chip.setControlType(WearChipButton.ControlType.SWITCH);
            // Applied on every bind so a reused row view shows this preference's state.
            chip.setChecked(isChecked());
        }
        viewBinder.onBindViewHolder(holder);
    }
}
