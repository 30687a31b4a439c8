/*
 * Turns a tap on either auto bedtime switch into one write of the combined global integer. The
 * switches themselves are left to be updated by whatever observes that setting.
 */
package com.google.android.wearable.pixel.settings.prioritymodes

import android.provider.Settings

import androidx.preference.Preference
import androidx.preference.SwitchPreference

import com.google.android.wearable.pixel.settings.common.GlobalIntegerSetting

/**
 * Writes the combined auto bedtime mode value: 0 = off, 1 = entry and exit, 2 = entry only,
 * 3 = exit only.
 */
internal class PixelWatchBedtimeModeSwitchListener(private val classId: Byte) : Preference.OnPreferenceChangeListener {
  /**
   * Holds the opposite switch, not necessarily the exit one: with id 0 it is the exit switch, and
   * with id 1 it is the entry switch.
   */
  lateinit var exitSwitch: SwitchPreference

  lateinit var setting: GlobalIntegerSetting

  override fun onPreferenceChange(preference: Preference, any: Any?): Boolean {
    when (this.classId.toInt()) {
      0 -> {
        val booleanValue: Boolean = any as Boolean
        val isExitSwitch: Boolean = this.exitSwitch.isChecked
        Settings.Global.putInt(this.setting.contentResolver, this.setting.name, if (booleanValue) {
          if (isExitSwitch) {
            1
          } else if (!isExitSwitch) {
            2
          } else {
            0
          }
        } else if (isExitSwitch) {
          3
        } else {
          0
        })
        // Returning false stops AndroidX from applying the new value itself, so the switch only
        // moves once the written value is observed.
        return false
      }
      else -> {
        val isExitSwitch: Boolean = this.exitSwitch.isChecked
        val booleanValue: Boolean = any as Boolean
        // Example: with entry checked and exit turned off, this writes 2.
        Settings.Global.putInt(this.setting.contentResolver, this.setting.name, if (isExitSwitch) {
          if (booleanValue) {
            1
          } else if (!booleanValue) {
            2
          } else {
            0
          }
        } else if (booleanValue) {
          3
        } else {
          0
        })
        return false
      }
    }
  }
}
