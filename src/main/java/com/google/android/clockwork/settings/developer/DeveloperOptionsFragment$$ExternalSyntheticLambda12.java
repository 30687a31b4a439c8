/*
 * Routes changes of the animation scale lists to writeAnimationScaleOption, with the byte id
 * choosing the index written: id 0 writes index 1, id 1 writes index 2, and any other id writes
 * index 0.
 */
package com.google.android.clockwork.settings.developer;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

public final class DeveloperOptionsFragment$$ExternalSyntheticLambda12 implements Preference.OnPreferenceChangeListener {
    public DeveloperOptionsFragment f$0;
    public ListPreference f$1;
    public final byte $r8$classId;

    public DeveloperOptionsFragment$$ExternalSyntheticLambda12(byte b) {
        this.$r8$classId = b;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        byte b = this.$r8$classId;
        DeveloperOptionsFragment developerOptionsFragment = this.f$0;
        switch (b) {
            case 0:
                // The new value is passed on unchanged, and the change is always accepted.
                developerOptionsFragment.writeAnimationScaleOption(1, newValue);
                return true;
            case 1:
                developerOptionsFragment.writeAnimationScaleOption(2, newValue);
                return true;
            default:
                developerOptionsFragment.writeAnimationScaleOption(0, newValue);
                return true;
        }
    }
}
