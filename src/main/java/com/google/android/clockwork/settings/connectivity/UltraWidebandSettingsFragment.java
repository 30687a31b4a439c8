/*
 * Shows a switch that turns ultra-wideband on or off, along with a description line that explains
 * why the switch may be unavailable. When the device has no UWB hardware feature, or no UwbManager
 * is available, only the switch is removed and nothing is registered. Otherwise the code reads the
 * adapter state and registers two sources of updates: an airplane-mode settings observer and an
 * adapter state callback. Each of them calls updateUwbPrefState to refresh the switch and the
 * description. mState and mStateReason are shared between the adapter callback, the switch
 * listener and updateUwbPrefState, and every access holds the fragment's monitor. onDestroy
 * unregisters whatever was registered.
 */
package com.google.android.clockwork.settings.connectivity;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerExecutor;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.uwb.UwbManager;

import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

import java.lang.invoke.VarHandle;
import java.util.concurrent.Executor;

public final class UltraWidebandSettingsFragment extends SettingsPreferenceFragmentCompat {
    /**
     * Preference keys looked up in the prefs_ultrawideband resource.
     */
    static final String KEY_PREF_UWB = "pref_uwb";
    static final String KEY_PREF_UWB_DESCRIPTION = "pref_uwbDescription";
    public ContentObserver mAirplaneModeObserver;
    public ContentResolver mContentResolver;
    public Executor mExecutor;
    public PackageManager mPackageManager;
    /**
     * Last adapter state and reason reported by UwbManager; they are read and written only inside
     * synchronized blocks on this fragment.
     */
    public int mState;
    public int mStateReason;
    public UwbManager.AdapterStateCallback mUwbAdapterStateCallback;
    public UwbManager mUwbManager;

    public final void onCreatePreferences(Bundle bundle, String rootKey) {
        useWearMaterialPreferences = true;
        addPreferencesFromResource(R.xml.prefs_ultrawideband);
        this.mContentResolver = getActivity().getContentResolver();
        this.mPackageManager = getActivity().getPackageManager();
        final SwitchPreference switchPreference = (SwitchPreference) findPreference(KEY_PREF_UWB);
        // Returning early leaves the observer and callback null, so the null checks in onDestroy
        // skip unregistering them.
        if (!this.mPackageManager.hasSystemFeature("android.hardware.uwb")) {
            Log.i("UltraWidebandSettingsFragment", "Current device has no UWB feature. Removing switch.");
            getPreferenceScreen().removePreference(switchPreference);
            return;
        }
        this.mUwbManager = getContext().getSystemService(UwbManager.class);
        if (this.mUwbManager == null) {
            Log.w("UltraWidebandSettingsFragment", "Null UwbManager returned. Removing switch.");
            getPreferenceScreen().removePreference(switchPreference);
            return;
        }
        // Adapter callbacks are posted to the looper of the thread that runs onCreatePreferences,
        // so they run on that thread.
        this.mExecutor = new HandlerExecutor(new Handler(Looper.myLooper()));
        this.mState = this.mUwbManager.getAdapterState();
        // Any reason other than regulation makes the switch start as not regulated, until an
        // adapter callback reports otherwise.
        this.mStateReason = UwbManager.AdapterStateCallback.STATE_CHANGED_REASON_ERROR_UNKNOWN;
        final Preference descriptionPreference = findPreference(KEY_PREF_UWB_DESCRIPTION);
        VarHandle.storeStoreFence();
        switchPreference.setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener() {
                    @Override
                    public final boolean onPreferenceChange(Preference pref, Object newValue) {
                        // Under a monkey test run, the change is accepted without touching the
                        // adapter.
                        if (ActivityManager.isUserAMonkey()) {
                            return true;
                        }
                        // A missing setting reads as 0, which counts as airplane mode off.
                        boolean isAirplaneModeOn =
                                Settings.Global.getInt(mContentResolver, "airplane_mode_on", 0)
                                        == 1;
                        boolean isUwbRegulated;
                        synchronized (UltraWidebandSettingsFragment.this) {
                            isUwbRegulated =
                                    mState == UwbManager.AdapterStateCallback.STATE_DISABLED
                                            && mStateReason == UwbManager.AdapterStateCallback
                                                    .STATE_CHANGED_REASON_SYSTEM_REGULATION;
                        }
                        // The adapter is enabled only if the user turned the switch on and neither
                        // blocking condition holds. For example, if airplane mode is on and the
                        // user checks the switch, setUwbEnabled(false) is called, yet the switch
                        // still takes the new value because the listener returns true.
                        mUwbManager.setUwbEnabled(
                                !isAirplaneModeOn && !isUwbRegulated && (boolean) newValue);
                        return true;
                    }
                });
        // The observer runs on the main looper and refreshes the switch whenever airplane_mode_on
        // changes.
        this.mAirplaneModeObserver =
                new ContentObserver(new Handler(Looper.getMainLooper())) {
                    @Override
                    public final void onChange(boolean selfChange) {
                        updateUwbPrefState(switchPreference, descriptionPreference);
                    }
                };
        // false means only this exact setting URI is watched, not URIs below it.
        this.mContentResolver.registerContentObserver(
                Settings.Global.getUriFor("airplane_mode_on"), false, this.mAirplaneModeObserver);
        VarHandle.storeStoreFence();
        this.mUwbAdapterStateCallback =
                new UwbManager.AdapterStateCallback() {
                    @Override
                    public final void onStateChanged(int state, int reason) {
                        synchronized (UltraWidebandSettingsFragment.this) {
                            mState = state;
                            mStateReason = reason;
                        }
                        // The refresh runs after the lock is released, so preference updates never
                        // happen while the monitor is held.
                        updateUwbPrefState(switchPreference, descriptionPreference);
                    }
                };
        this.mUwbManager.registerAdapterStateCallback(
                this.mExecutor, this.mUwbAdapterStateCallback);
        // An initial refresh makes the screen reflect the current state before any observer or
        // callback fires.
        updateUwbPrefState(switchPreference, descriptionPreference);
    }

    /**
     * The null checks cover the early returns in onCreatePreferences, where nothing was
     * registered.
     */
    public final void onDestroy() {
        super.onDestroy();
        if (!(this.mAirplaneModeObserver == null || this.mContentResolver == null)) {
            this.mContentResolver.unregisterContentObserver(this.mAirplaneModeObserver);
        }
        if (!(this.mUwbAdapterStateCallback == null || this.mUwbManager == null)) {
            this.mUwbManager.unregisterAdapterStateCallback(this.mUwbAdapterStateCallback);
        }
    }

    /**
     * The switch is enabled only when airplane mode is off and UWB is not regulated, and it is
     * checked only when it is enabled and the adapter reports UWB on. For example, with airplane
     * mode off and state STATE_DISABLED with reason SYSTEM_REGULATION, the switch is disabled and
     * unchecked, and the regulatory text is shown. Airplane mode wins over regulation when
     * choosing the text.
     */
    public final void updateUwbPrefState(SwitchPreference pref, Preference summaryPref) {
        String summaryString;
        boolean isAirplaneModeOn =
                Settings.Global.getInt(this.mContentResolver, "airplane_mode_on", 0) == 1;
        boolean isUwbRegulated;
        synchronized (this) {
            isUwbRegulated = this.mState == UwbManager.AdapterStateCallback.STATE_DISABLED
                    && this.mStateReason == UwbManager.AdapterStateCallback
                            .STATE_CHANGED_REASON_SYSTEM_REGULATION;
        }
        boolean isUwbManageable = !isAirplaneModeOn && !isUwbRegulated;
        pref.setEnabled(isUwbManageable);
        pref.setChecked(isUwbManageable && this.mUwbManager.isUwbEnabled());
        Context context = getContext();
        // getContext returns null once the fragment is detached; in that case the description
        // keeps its previous title, but the switch is still updated above.
        if (context == null) {
            Log.e(
                    "UltraWidebandSettingsFragment",
                    "No context in callback; cannot set descriptions.");
            summaryString = null;
        } else {
            Resources resources = context.getResources();
            if (isAirplaneModeOn) {
                summaryString = resources.getString(R.string.pref_uwbDescription_airplaneMode);
            } else if (isUwbRegulated) {
                summaryString = resources.getString(R.string.pref_uwbDescription_regulatory);
            } else {
                summaryString = resources.getString(R.string.pref_uwbDescription);
            }
        }
        if (summaryString != null) {
            summaryPref.setTitle(summaryString);
        }
    }
}
