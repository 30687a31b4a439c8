/*
 * Inflates the security screen and sets the screen-lock row's summary once, when the preferences
 * are created, from whether the current user has a secure lock.
 */
package com.google.android.clockwork.settings.security;

import android.os.Bundle;
import android.os.UserHandle;

import androidx.preference.Preference;

import com.android.internal.widget.LockPatternUtils;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;
import com.google.android.clockwork.settings.overlay.SettingsLegacyFactory;

/**
 * The legacy security screen: the screen lock (its summary says whether one is set), trust agents
 * and device administration.
 */
public class SecuritySettingsFragment extends SettingsPreferenceFragmentCompat {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        addPreferencesFromResource(R.xml.prefs_security);
        // The utilities come through the legacy factory's security feature provider for this
        // fragment's context; requireContext throws if the fragment is detached.
        LockPatternUtils lockPatternUtils = SettingsLegacyFactory.Companion.getFactory()
                .securityFeatureProvider().getLockPatternUtils(requireContext());
        // The key must match prefs_security, or findPreference returns null and the next line
        // throws.
        Preference screenLock = findPreference("pref_screen_lock");
        // isSecure is asked for the calling process's user, so the summary reads on for a secure
        // lock and none otherwise.
        screenLock.setSummary(lockPatternUtils.isSecure(UserHandle.myUserId())
                ? R.string.screen_lock_summary_on : R.string.screen_lock_summary_none);
    }
}
