/*
 * Builds a settings group with two switches that edit one global integer, "auto_bedtime_mode",
 * which packs automatic bedtime entry and exit into four codes. Each switch tap is emitted into a
 * shared flow. One collector reads the stored code, applies the tapped switch's new state, keeps
 * the other switch's stored state, and writes the combined code back. A second collector observes
 * the setting and pushes checked states to both switch adapters, so the switches show the stored
 * value rather than the raw tap. Both collectors start only when the support flag reads true;
 * otherwise the switches are disabled and nothing collects the taps.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.modes.bedtime

import androidx.annotation.VisibleForTesting
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemGroupAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.PreferenceGroup
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.IntSetting
import com.google.android.clockwork.settings.v2.viewmodel.common.settings
import com.google.android.wearable.pixel.settings.PixelWatchGlobalSettings
import com.google.android.wearable.pixel.settings.common.PixelWatchBooleanSetting
import com.google.android.wearable.pixel.settings.v2.viewmodel.PixelWatchPrefKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class AutoBedtimeModeEntryExitCategory : PreferenceGroup() {
  override lateinit var key: String
  override lateinit var initialState: ItemGroupAdapter.GroupUiState

  override lateinit var captionFactory: CaptionItemAdapter.Factory

  override lateinit var scope: CoroutineScope
  /**
   * Holds one of the four SETTING_ABTM_* codes; any other value is shown as both switches off.
   */
  private lateinit var setting: IntSetting
  private lateinit var isAbtmSupported: PixelWatchBooleanSetting

  private lateinit var entrySwitch: SwitchPreference
  private lateinit var exitSwitch: SwitchPreference

  private enum class Switch { ENTRY, EXIT }
  private data class SwitchUpdate(val switch: Switch, val value: Boolean)
  /**
   * Carries taps from the switches to the writing collector; with no replay or buffer, an emit
   * waits for that collector and is dropped if none is running.
   */
  private lateinit var updatesFlow: MutableSharedFlow<SwitchUpdate>

  companion object : PreferenceFactory {
    /**
     * Codes for the stored setting: 0 means neither entry nor exit, 1 means both, 2 means entry
     * only, 3 means exit only.
     */
    @VisibleForTesting const val SETTING_ABTM_DISABLED = 0
    @VisibleForTesting const val SETTING_ABTM_ENABLED_ALL = 1
    @VisibleForTesting const val SETTING_ABTM_ENABLED_ONLY_ENTRY = 2
    @VisibleForTesting const val SETTING_ABTM_ENABLED_ONLY_EXIT = 3

    override fun create(context: PreferenceContext): ItemPreference {
      val application = context.application
      val scope = context.coroutineScope

      return AutoBedtimeModeEntryExitCategory().apply {
        this.scope = scope

        key = PixelWatchPrefKeys.AUTO_BEDTIME_MODE_ENTRY_EXIT_CATEGORY.key

        captionFactory =
          CaptionItemAdapter.createFactory(
            StringResourceProvider.FromResource(R.string.pref_autoBedtimeModeEntryExitDescription),
          )

        // Default 0 means an unset setting reads as both switches off.
        setting = application.contentResolver.settings.global.int(0, "auto_bedtime_mode")

        val resolver = application.contentResolver
        // Default true treats the device as supported when the flag is absent.
        isAbtmSupported =
          PixelWatchBooleanSetting(resolver, PixelWatchGlobalSettings.Google.AUTO_BEDTIME_MODE_SUPPORTED, true)

        // Must come after isAbtmSupported is assigned, because the SwitchPreference init reads it;
        // reordering would throw on an uninitialized lateinit.
        entrySwitch = SwitchPreference(this, Switch.ENTRY)
        exitSwitch = SwitchPreference(this, Switch.EXIT)
        initialState =
          ItemGroupAdapter.GroupUiState(
            categoryLabel = StringResourceProvider.FromResource(R.string.pref_autoBedtimeModeLabel),
            itemAdapters =
              listOf(
                entrySwitch.adapter,
                exitSwitch.adapter,
              ),
          )

        // Created before the collectors launch and before any tap can reach onCheckChanged.
        updatesFlow = MutableSharedFlow()

        if (isAbtmSupported.value) {
          fun updateSwitches(entry: Boolean, exit: Boolean) {
            entrySwitch.adapter.emitUiState { it.copy(isChecked = entry) }
            exitSwitch.adapter.emitUiState { it.copy(isChecked = exit) }
          }

          scope.launch {
            updatesFlow.collect {
              // Starts from the stored code, not the switches' UI state, so a tap merges with
              // whatever is currently saved.
              val value = setting.value
              var abtEntry = (value == SETTING_ABTM_ENABLED_ALL) || (value == SETTING_ABTM_ENABLED_ONLY_ENTRY)
              var abtExit = (value == SETTING_ABTM_ENABLED_ALL) || (value == SETTING_ABTM_ENABLED_ONLY_EXIT)

              // The tapped switch takes its new value; the other keeps the one stored in the setting.
              when (it.switch) {
                Switch.ENTRY -> abtEntry = it.value
                Switch.EXIT -> abtExit = it.value
              }
              // Re-encodes the two flags. For example, stored 2 (entry only) plus EXIT tapped on
              // gives entry true and exit true, which writes 1.
              setting.value =
                when (abtEntry) {
                  true -> {
                    when (abtExit) {
                      true -> SETTING_ABTM_ENABLED_ALL
                      false -> SETTING_ABTM_ENABLED_ONLY_ENTRY
                    }
                  }
                  false -> {
                    when (abtExit) {
                      true -> SETTING_ABTM_ENABLED_ONLY_EXIT
                      false -> SETTING_ABTM_DISABLED
                    }
                  }
                }
            }
          }

          // Updates how the switches are displayed when the value of `AutoBedtimeMode` changes.
          scope.launch {
            // Each change to the setting, including this group's own writes, re-drives both
            // switches.
            setting.observe().collect {
              when (it) {
                SETTING_ABTM_DISABLED -> updateSwitches(false, false)
                SETTING_ABTM_ENABLED_ALL -> updateSwitches(true, true)
                SETTING_ABTM_ENABLED_ONLY_ENTRY -> updateSwitches(true, false)
                SETTING_ABTM_ENABLED_ONLY_EXIT -> updateSwitches(false, true)
                else -> updateSwitches(false, false)
              }
            }
          }
        }
      }
    }
  }

  /**
   * One switch of the pair; which one is fixed by switch and selects its key, title and the update
   * it sends.
   */
  private class SwitchPreference(private val category: AutoBedtimeModeEntryExitCategory, private val switch: Switch) : SwitchButtonPreference() {
    override lateinit var key: String
    override lateinit var initialState: SwitchButtonUiState

    init {
      when (switch) {
        Switch.ENTRY -> {
          key = PixelWatchPrefKeys.AUTO_BEDTIME_MODE_ENTRY_SWITCH.key

          // Enabled state is read once at construction and never updated afterwards.
          initialState =
            SwitchButtonUiState(
              isEnabled = category.isAbtmSupported.value,
              title = StringResourceProvider.FromResource(R.string.pref_autoBedtimeModeEntry),
            )
        }

        Switch.EXIT -> {
          key = PixelWatchPrefKeys.AUTO_BEDTIME_MODE_EXIT_SWITCH.key

          initialState =
            SwitchButtonUiState(
              isEnabled = category.isAbtmSupported.value,
              title = StringResourceProvider.FromResource(R.string.pref_autoBedtimeModeExit),
            )
        }
      }
    }

    /**
     * Emits from a launched coroutine because emit suspends until the collector takes the update.
     * The switch's checked state is then changed only when the setting observer reports the new
     * code.
     */
    override fun onCheckChanged(checked: Boolean) {
      when (switch) {
        Switch.ENTRY ->
          category.scope.launch {
            category.updatesFlow.emit(SwitchUpdate(Switch.ENTRY, checked))
          }

        Switch.EXIT ->
          category.scope.launch {
            category.updatesFlow.emit(SwitchUpdate(Switch.EXIT, checked))
          }
      }
    }
  }
}
