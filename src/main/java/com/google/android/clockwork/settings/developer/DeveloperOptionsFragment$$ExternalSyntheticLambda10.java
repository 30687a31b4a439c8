/*
 * Handles a boolean switch change by passing the new value to a system service held in f$0: a
 * WifiManager's verbose logging when the id is 0, and a SupervisionManager's supervision state
 * otherwise.
 */
package com.google.android.clockwork.settings.developer;

import android.app.supervision.SupervisionManager;
import android.net.wifi.WifiManager;

import androidx.preference.Preference;

public final class DeveloperOptionsFragment$$ExternalSyntheticLambda10 implements Preference.OnPreferenceChangeListener {
    /**
     * Its expected type depends on $r8$classId; a mismatch fails with ClassCastException on the
     * first change.
     */
    public Object f$0;
    public final byte $r8$classId;

    public DeveloperOptionsFragment$$ExternalSyntheticLambda10(byte b) {
        this.$r8$classId = b;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        byte b = this.$r8$classId;
        Object target = this.f$0;
        switch (b) {
            case 0:
                ((WifiManager) target).setVerboseLoggingEnabled(((Boolean) newValue).booleanValue());
                return true;
            default:
                ((SupervisionManager) target).setSupervisionEnabled(((Boolean) newValue).booleanValue());
                return true;
        }
    }
}
