package com.google.android.wearable.pixel.settings.common

import androidx.preference.Preference
import androidx.preference.SwitchPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

fun SwitchPreference.trackSetting(setting: BaseSetting<Boolean>,
                                  lifecycleScope: CoroutineScope) {
    // Returning false keeps the tapped switch unchanged; it flips only after the setting's flow
    // emits.
    onPreferenceChangeListener =
            Preference.OnPreferenceChangeListener { _, newValue ->
                setting.put(newValue as Boolean)
                false  // Even if accepted, we will update through flow.
            }
    // Set here, so the collector skips the first emission.
    isChecked = setting.value
    lifecycleScope.launch {
        // drop first value which is the value we use to
        // initialize the checkbox above
        setting.observe().drop(1).collect {
            isChecked = setting.value
        }
    }
}
