/*
 * Binds a SwitchPreference to a GlobalBooleanSetting in both directions. A user toggle writes 1 or
 * 0 to Settings.Global, and the switch only redraws when the observed setting emits, so the UI
 * shows the stored state.
 */
package com.google.android.clockwork.settings.common

import android.provider.Settings
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun trackSetting(preference: SwitchPreference, setting: GlobalBooleanSetting, scope: CoroutineScope) {
    preference.onPreferenceChangeListener = object : Preference.OnPreferenceChangeListener {
        override fun onPreferenceChange(preference: Preference, newValue: Any): Boolean {
            val v = newValue as Boolean
            Settings.Global.putInt(setting.contentResolver, setting.name, if (v) 1 else 0)
            // Returning false rejects the local toggle, so the checked state changes only through
            // the observer below.
            return false
        }
    }

    // value must be a non-null Boolean here, or the cast throws.
    preference.isChecked = setting.value as Boolean
    // Collection runs as long as scope is active.
    scope.launch {
        setting.observe().collect {
            preference.isChecked = setting.value as Boolean
        }
    }
}
