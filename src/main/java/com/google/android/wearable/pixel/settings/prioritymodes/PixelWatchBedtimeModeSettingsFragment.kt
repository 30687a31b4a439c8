/*
 * Adapts the base bedtime mode screen by dropping the single automatic switch and driving separate
 * entry and exit switches from one global integer setting. It shows the media-pause option only
 * when the settings provider reports it as available. Switch taps go to
 * PixelWatchBedtimeModeSwitchListener, which writes the setting, and the coroutine collecting that
 * setting then sets both switches, so the screen follows the stored value. mainScope is created
 * here and cancelled in onDestroy.
 */
package com.google.android.wearable.pixel.settings.prioritymodes

import android.content.ContentResolver
import android.os.Bundle

import androidx.preference.Preference
import androidx.preference.SwitchPreference

import com.google.android.clockwork.settings.prioritymodes.BedtimeModeSettingsFragment
import com.google.android.wearable.pixel.settings.PixelWatchGlobalSettings
import com.google.android.wearable.pixel.settings.common.GlobalIntegerSetting
import com.google.android.wearable.pixel.settings.common.PixelWatchBooleanSetting
import com.google.android.wearable.pixel.settings.common.trackSetting
import com.google.android.wearable.pixel.settings.provider.ProviderClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class PixelWatchBedtimeModeSettingsFragment : BedtimeModeSettingsFragment() {

  /**
   * Main-dispatcher scope that owns the setting observer and the media-pause tracker. It is
   * assigned in onCreatePreferences, so it must not be read before that method runs.
   */
  lateinit var mainScope: CoroutineScope

  override fun onCreatePreferences(bundle: Bundle?, rootKey: String?) {
    super.onCreatePreferences(bundle, rootKey)
    mainScope = CoroutineScope(Dispatchers.Main)

    // Remove unused preference.
    val autoBedtimeModeSwitchPreference: Preference? =
        preferenceScreen.findPreference("pref_autoBedtimeModeSwitch")
    // Each removal is skipped when the key is absent from the screen.
    autoBedtimeModeSwitchPreference?.let { it.getParent()!!.removePreference(it) }
    val autoBedtimeModeDescriptionPreference: Preference? =
        preferenceScreen.findPreference("pref_autoBedtimeModeDescription")
    autoBedtimeModeDescriptionPreference?.let { it.getParent()!!.removePreference(it) }

    val setting: GlobalIntegerSetting =
        GlobalIntegerSetting(requireContext().contentResolver!!, "auto_bedtime_mode")

    val entryModeSwitchPref: SwitchPreference =
        requirePreference("pref_autoBedtimeModeEntry") as SwitchPreference
    val exitModeSwitchPref: SwitchPreference =
        requirePreference("pref_autoBedtimeModeExit") as SwitchPreference

    // Each listener is handed the opposite switch as exitSwitch, so it can combine the new value
    // with that switch's current state.
    entryModeSwitchPref.onPreferenceChangeListener = PixelWatchBedtimeModeSwitchListener(0).also {
      it.exitSwitch = exitModeSwitchPref;
      it.setting = setting;
    }
    exitModeSwitchPref.onPreferenceChangeListener = PixelWatchBedtimeModeSwitchListener(1).also {
      it.exitSwitch = entryModeSwitchPref;
      it.setting = setting;
    }

    mainScope.launch {
      // Decodes the stored integer back into the two switches. For example, 3 sets entry off and
      // exit on, and any value outside 0 to 3 turns both off.
      setting.observe().collect { value ->
        when (value) {
          1 -> {
            entryModeSwitchPref.isChecked = true
            exitModeSwitchPref.isChecked = true
          }
          2 -> {
            entryModeSwitchPref.isChecked = true
            exitModeSwitchPref.isChecked = false
          }
          3 -> {
            entryModeSwitchPref.isChecked = false
            exitModeSwitchPref.isChecked = true
          }
          0 -> {
            entryModeSwitchPref.isChecked = false
            exitModeSwitchPref.isChecked = false
          }
          else -> {
            entryModeSwitchPref.isChecked = false
            exitModeSwitchPref.isChecked = false
          }
        }
      }
    }

    val cr: ContentResolver = requireContext().contentResolver
    ProviderClient.BASE_URI.buildUpon().appendPath("4003").build()
    // Asks the provider for key 4003. A missing Bundle or a missing value gives -1 and therefore
    // null, as does any number other than 0 or 1.
    val mediaPauseWhileBedtimeModeEntryAvailable: Boolean? =
        cr.call(
                "com.google.android.wearable.pixel.settings",
                "get",
                "4003",
                null
                )
            ?.getInt("value", -1)
            .let {
              when (it) {
                1 -> {
                  true;
                }
                0 -> {
                  false;
                }
                else -> {
                  null;
                }
              }
            }

    // Both false and null hide the option. The early return skips the trackSetting binding below,
    // whose requirePreference would otherwise fail on the removed switch.
    if (mediaPauseWhileBedtimeModeEntryAvailable != true) {
      // Hide 'Pause media during bedtime' sub-preference.
      val mediaPauseSwitchPreference: Preference? =
          preferenceScreen.findPreference("pref_autoBedtimeModeMediaPauseSwitch")
      mediaPauseSwitchPreference?.let { it.getParent()!!.removePreference(it) }
      val mediaPauseDescriptionPreference: Preference? =
          preferenceScreen.findPreference("pref_autoBedtimeModeMediaPauseDescription")
      mediaPauseDescriptionPreference?.let { it.getParent()!!.removePreference(it) }
      val mediaPausePreference: Preference? =
          preferenceScreen.findPreference("pref_autoBedtimeModeMediaPause")
      mediaPausePreference?.let { it.getParent()!!.removePreference(it) }

      return;
    }

    (requirePreference("pref_autoBedtimeModeMediaPauseSwitch") as SwitchPreference)
        .trackSetting(
            PixelWatchBooleanSetting(
                requireContext().contentResolver!!,
                PixelWatchGlobalSettings.Google.PAUSE_MEDIA_WHILE_BEDTIME_MODE,
                false
            ),
            mainScope
        )
  }

  override fun onDestroy() {
    // Cancelling stops the setting collection and any work trackSetting started in this scope.
    mainScope.cancel()
    super.onDestroy()
  }
}
