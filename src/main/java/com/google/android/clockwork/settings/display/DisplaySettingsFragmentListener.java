/*
 * Handles two entries of the display settings screen: a click on the watch face entry leaves
 * settings for the home screen and asks SysUI to open the face chooser, and a change of the
 * force-screen-on switch writes three or four global settings.
 */
package com.google.android.clockwork.settings.display;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import com.google.android.clockwork.common.wearable.pm.Packages;

/**
 * Listens to user triggered events on preferences in the display settings fragment.
 */
class DisplaySettingsFragmentListener
        implements Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

    /**
     * Set by the fragment right after construction; both handlers use it directly, so setFragment
     * must be called before the listener is attached.
     */
    private Fragment mFragment;

    void setFragment(Fragment fragment) {
        mFragment = fragment;
    }

    /** Click handler for the watch face preference. */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        Fragment fragment = mFragment;
        // Finishes the activities in the settings task's affinity, then starts home with CLEAR_TOP
        // before sending the chooser broadcast; returning true marks the click as handled.
        fragment.getActivity().finishAffinity();
        Context context = fragment.getContext();
        Intent home =
                new Intent(Intent.ACTION_MAIN)
                        .addCategory(Intent.CATEGORY_HOME)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(home);

        // Now, directly start the selector.
        context.sendBroadcast(
                new Intent("com.google.android.wearable.watchface.category.CHOOSE_FACE")
                        .setPackage(Packages.getSysUiPackageName(context)));
        return true;
    }

    /** Change handler for the force screen on preference. */
    @Override
    public boolean onPreferenceChange(Preference preference, Object value) {
        // Turning the switch on writes exactly the values the fragment's checked test reads, so
        // the switch shows as checked when the screen is built again.
        if (((Boolean) value).booleanValue()) {
            Settings.Global.putInt(
                    this.mFragment.getContext().getContentResolver(), "stay_on_while_plugged_in", 1);
            Settings.Global.putInt(
                    this.mFragment.getContext().getContentResolver(), "disable_aod_while_plugged", 0);
            Settings.Global.putInt(
                    this.mFragment.getContext().getContentResolver(), "ambient_plugged_timeout_min", -1);
        } else {
            // Turning the switch off resets stay-on and the plugged timeout to 0 and also sets
            // ambient_enabled to 1; disable_aod_while_plugged is 0 in both branches, and returning
            // true accepts the new value.
            Settings.Global.putInt(
                    this.mFragment.getContext().getContentResolver(), "stay_on_while_plugged_in", 0);
            Settings.Global.putInt(
                    this.mFragment.getContext().getContentResolver(), "disable_aod_while_plugged", 0);
            Settings.Global.putInt(
                    this.mFragment.getContext().getContentResolver(), "ambient_plugged_timeout_min", 0);
            Settings.Global.putInt(
                    this.mFragment.getContext().getContentResolver(), "ambient_enabled", 1);
        }
        return true;
    }

}
