/*
 * Handles preference clicks that launch activities, and a switch that forces mobile data on or
 * off. The click handler reads the fragment from f$0 and, by id, either starts an explicit OEM
 * debug activity or launches the app picker through an ActivityResultLauncher held in f$1. The
 * change handler ignores the id and uses f$1 as a TelephonyManager.
 */
package com.google.android.clockwork.settings.developer;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.preference.Preference;

public final class DeveloperOptionsFragment$$ExternalSyntheticLambda18 implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {
    public Object f$0;
    public Object f$1;
    public final byte $r8$classId;

    public DeveloperOptionsFragment$$ExternalSyntheticLambda18(byte b) {
        this.$r8$classId = b;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // For this listener f$1 must hold a TelephonyManager, not the launcher or component used
        // by the click cases.
        TelephonyManager telephonyManager = (TelephonyManager) this.f$1;
        boolean booleanValue = ((Boolean) newValue).booleanValue();
        try {
            Log.d("DeveloperOptions", "Developer option force set mobile data enable: ".concat(String.valueOf(booleanValue)));
            // Reason 0 is passed with the switch value; a failure is only logged, and the change
            // is still accepted.
            telephonyManager.setDataEnabledForReason(0, booleanValue);
            return true;
        } catch (IllegalStateException e) {
            Log.e("DeveloperOptions", "Set Mobile Data Failed!", e);
            return true;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean onPreferenceClick(Preference preference) {
        byte b = this.$r8$classId;
        Object target = this.f$0;
        Object argument = this.f$1;
        switch (b) {
            // f$0 must be a DeveloperOptionsFragment and f$1 the ComponentName of the target
            // activity.
            case 1:
                DeveloperOptionsFragment listener = (DeveloperOptionsFragment) target;
                Intent action = new Intent("com.google.android.apps.wearable.oem.DEBUG").setComponent((ComponentName) argument);
                try {
                    listener.startActivity(action, null);
                    return true;
                } catch (ActivityNotFoundException e) {
                    // A missing debug app is logged, and the click still counts as handled.
                    Log.e("DeveloperOptions", "Could not launch OEM Debug app");
                    return true;
                }
            default:
                DeveloperOptionsFragment fragment = (DeveloperOptionsFragment) target;
                ActivityResultLauncher<Intent> launcher = (ActivityResultLauncher<Intent>) argument;
                Intent intent = new Intent(fragment.getContext(), AppPicker.class);
                // Tells the picker which permission the listed apps must request; the chosen app
                // comes back through the launcher's callback.
                intent.putExtra("com.android.settings.extra.REQUESTIING_PERMISSION",
                        "android.permission.ACCESS_MOCK_LOCATION");
                launcher.launch(intent);
                return true;
        }
    }
}
