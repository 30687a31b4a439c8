/*
 * Launches an activity for the OEM debug action when a preference is clicked. The activity is
 * aimed at the set component and started from the owner's fragment.
 */
package com.google.android.clockwork.settings.developer;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;

import androidx.preference.Preference;

/** Opens the OEM debug activity found by DeveloperOptionsFragmentOemDebugLookup. */
public final class DeveloperOptionsFragmentClickListener implements Preference.OnPreferenceClickListener {
    public final byte kind;
    /**
     * Both this and component must be set before the first click; a null owner makes the click
     * throw NullPointerException.
     */
    public DeveloperOptionsFragmentOemDebugLookup owner;
    public ComponentName component;

    public DeveloperOptionsFragmentClickListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent("com.google.android.apps.wearable.oem.DEBUG").setComponent(component);
        try {
            owner.fragment.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("DeveloperOptions", "Could not launch OEM Debug app");
        }
        // Returning true marks the click consumed, so the preference takes no default action of
        // its own.
        return true;
    }
}
