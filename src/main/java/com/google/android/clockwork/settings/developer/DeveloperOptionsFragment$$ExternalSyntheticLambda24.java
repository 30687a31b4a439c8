/*
 * Applies the developer options state to a switch: when options are inactive it forces the switch
 * to a fixed value and runs its change listener, then enables the switch only while options are
 * active.
 */
package com.google.android.clockwork.settings.developer;

import androidx.preference.SwitchPreference;

import java.util.function.Consumer;

public final class DeveloperOptionsFragment$$ExternalSyntheticLambda24 implements Consumer {
    public DeveloperOptionsFragment f$0;
    public final byte $r8$classId;

    public DeveloperOptionsFragment$$ExternalSyntheticLambda24(byte b) {
        this.$r8$classId = b;
    }

    @Override
    public final void accept(Object obj) {
        byte b = this.$r8$classId;
        DeveloperOptionsFragment developerOptionsFragment = this.f$0;
        SwitchPreference switchPreference = (SwitchPreference) obj;
        switch (b) {
            case 0:
                // callChangeListener makes the forced value take effect through the switch's own
                // listener, not just on screen; id 0 forces off, other ids force on.
                if (!developerOptionsFragment.mIsDeveloperOptionsActive) {
                    switchPreference.setChecked(false);
                    switchPreference.callChangeListener(false);
                }
                switchPreference.setEnabled(developerOptionsFragment.mIsDeveloperOptionsActive);
                return;
            default:
                if (!developerOptionsFragment.mIsDeveloperOptionsActive) {
                    switchPreference.setChecked(true);
                    switchPreference.callChangeListener(true);
                }
                switchPreference.setEnabled(developerOptionsFragment.mIsDeveloperOptionsActive);
                return;
        }
    }
}
