/*
 * Turns settings preference selections into statistics reports. Keys found in a fixed map become a
 * vendor atom carrying that key's enum value, which is sent to the IStats service on a background
 * coroutine. Any other key, including null, is passed to a fallback logger. backgroundScope and
 * fallbackLogger are lateinit and throw if read before being set, while an unset statsService
 * makes reports skip without logging.
 */
package com.google.android.wearable.pixel.settings.stats

import android.frameworks.stats.IStats
import android.frameworks.stats.VendorAtom
import android.frameworks.stats.VendorAtomValue
import android.util.Log

import com.google.android.clockwork.settings.stats.StatsLogger
import com.google.android.clockwork.settings.stats.StatsLoggerImpl

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope

class PixelWatchStatsLoggerImpl : StatsLogger {

  /**
   * While this is null, the safe call skips reportVendorAtom, so the selection is dropped with no
   * error logged.
   */
  var statsService: IStats? = null
  lateinit var backgroundScope: CoroutineScope
  lateinit var fallbackLogger: StatsLoggerImpl

  companion object {
    @JvmField val ISTATS_INSTANCE_NAME = IStats.DESCRIPTOR + "/default"

    // Vendor atom reporting which Pixel Watch preference was selected.
    private const val ATOM_ID = 100259

    // Preference key to the enum value reported in the atom.
    @JvmField
    val PIXEL_WATCH_PREFERENCES =
      mapOf(
        "pref_adaptiveChargingToggle" to 8,
        "pref_autoBedtimeModeEntry" to 2,
        "pref_autoBedtimeModeExit" to 3,
        "pref_pixelwatch_diagnostics_tool" to 13,
        "pref_pixelwatch_touchLock" to 5,
        "pref_pixelwatch_gesturesRaiseToTalk" to 4,
        "pref_pixelwatch_gesturesRaiseToTalkSwitch" to
          14,
        "pref_pixelwatch_gesturesRaiseToTalkSensitivitySlider" to
          15,
        "pref_pixelwatch_gesturesRaiseToTalkIndicatorSwitch" to
          16,
        "pref_pixelwatch_gesturesRaiseToTalkGestureSensitivitySlider" to
          17,
        "pref_pixelwatch_gesturesRaiseToTalkOpenOOBE" to
          18,
        "pref_pixelwatch_gesturesRaiseToTalkEducation" to
          19,
        "pref_pixelwatch_touchLockSwitch" to 6,
        "pref_startWaterEjection" to 7,
        "pref_smartReplyAi" to 9,
        "pref_smartReplyAiGenerated" to 10,
        "pref_smartReplyBasic" to 11,
        "pref_smartReplyNone" to 12,
        "pref_charging" to 20,
        "pref_autoBedtimeModeMediaPauseSwitch" to
          22,
        "pref_bedtimeModeWatchfaceSwitch" to 23,
        "pref_buttons_reduceFalseTouch" to 24,
        "pref_buttons_reduceFalseTouch" to 25,
        "pref_pixelwatch_magicCue" to 30,
        "pref_magicCueSwitch" to 31,
        "pref_pixelwatch_buttons" to 32,
      )
  }

  override fun logPreferenceSelection(key: String?) {
    // A null key finds no entry in the map, so it reaches the fallback branch.
    val enumFieldValue = PIXEL_WATCH_PREFERENCES[key]

    if (enumFieldValue != null) {
      // The caller returns before the report is sent, and failures are caught and logged inside
      // the coroutine instead of reaching the caller.
      backgroundScope.launch {
        val atom = buildEnumPreferenceEvent(enumFieldValue)
        try {
          statsService?.reportVendorAtom(atom)
        } catch (e: Exception) {
          Log.e("PixelWatchStatsLoggerImpl", "Failed to log atom to IStats service.", e)
        }
      }
    } else {
      fallbackLogger.logPreferenceSelection(key)
    }
  }

  /**
   * For example, "pref_startWaterEjection" maps to 7, which becomes an atom with ATOM_ID and a
   * single int value of 7.
   */
  private fun buildEnumPreferenceEvent(enum: Int): VendorAtom {
    val atom = VendorAtom()
    atom.atomId = ATOM_ID
    atom.reverseDomainName = ""

    val atomValue = VendorAtomValue()
    atomValue.setIntValue(enum)
    // The atom carries exactly one value, the enum field.
    atom.values = arrayOf(atomValue)
    return atom
  }
}
