/*
 * Adjusts the inherited gestures preference screen. It removes the touch lock preference and its
 * description, then adds the raise-to-talk preferences only when two Pixel Watch global booleans
 * are both true. A main-thread coroutine scope is created while the preferences are built and
 * cancelled in onDestroy, so onDestroy depends on onCreatePreferences having run first.
 */
package com.google.android.wearable.pixel.settings.gestures

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import androidx.preference.Preference
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.common.LogUtils
import com.google.android.clockwork.settings.gestures.GesturesSettingsFragment
import com.google.android.wearable.pixel.settings.PixelWatchGlobalSettings
import com.google.android.wearable.pixel.settings.common.PixelWatchBooleanSetting
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

/** Pixel Watch version of [GesturesSettingsFragment]. */
class PixelWatchGesturesSettingsFragment : GesturesSettingsFragment() {
    lateinit var mainScope: CoroutineScope

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The parent builds the screen first, and the touch lock preferences can only be found and
        // removed after that.
        super.onCreatePreferences(savedInstanceState, rootKey)

        // Touch lock preferences are not shown here
        val touchLockPref: Preference? = preferenceScreen.findPreference(KEY_PREF_TOUCH_DISABLE)
        touchLockPref?.let {
            // Removal goes through the preference's own parent group because the preference may
            // sit inside a category rather than directly on the screen.
            touchLockPref.parent!!.removePreference(touchLockPref)
        }

        val touchLockDescPref: Preference? =
                preferenceScreen.findPreference(KEY_PREF_TOUCH_DISABLE_DESCRIPTION)
        touchLockDescPref?.let {
            touchLockDescPref.parent!!.removePreference(touchLockDescPref)
        }

        // Created before the early returns below so that onDestroy always has a scope to cancel.
        mainScope = CoroutineScope(Dispatchers.Main)

        // Both settings default to false when unset, so a device where neither value was written
        // never shows the raise-to-talk preferences.
        if (!PixelWatchBooleanSetting(
                        requireContext().contentResolver,
                        PixelWatchGlobalSettings.Google.RAISE_TO_TALK_SUPPORTED,
                        false
                ).value) {
            LogUtils.logDebug(TAG, "RTT supported not set")
            return;
        }
        if (!PixelWatchBooleanSetting(
            requireContext().contentResolver,
            PixelWatchGlobalSettings.Google.RAISE_TO_TALK_GEMINI_ENABLED,
            false
            ).value
        ) {
            LogUtils.logDebug(TAG, "Gemini not enabled")
            return;
        }
        addPreferencesFromResource(R.xml.prefs_gestures_raise_to_talk)
    }

    override fun onDestroy() {
        mainScope.cancel()
        super.onDestroy()
    }

    companion object {
        private const val TAG = "PixelWatchGesturesSettings"

        @VisibleForTesting
        const val KEY_PREF_TOUCH_DISABLE = "pref_touchLock"

        @VisibleForTesting
        const val KEY_PREF_TOUCH_DISABLE_DESCRIPTION = "pref_touchLockDescription"
    }
}
