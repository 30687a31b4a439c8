/*
 * Builds the radio-button entry that picks an external device as the watch face primary action on
 * the one-handed gestures customize screen. create fills a RadioPreference with its key, label,
 * caption and select callback. It binds the entry to the global integer-backed boolean
 * "remote_gestures_enabled". It then launches a coroutine on the given scope that keeps the
 * entry's enabled state in step with that setting, so the entry is disabled whenever the setting
 * is off.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.customizeactions

import android.app.Application
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.settingsOf
import com.google.android.clockwork.settings.v2.viewmodel.base.RadioButtonFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.IntBackedBooleanSetting
import com.google.android.clockwork.settings.v2.viewmodel.common.getWearResourcesOrNull
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Defines an entry item for the set an external device values option */
class EnternalDeviceCustomActionEntry : RadioButtonFactory {
  override fun create(
    application: Application,
    scope: CoroutineScope,
    selectionValue: Int,
    onSelect: () -> Unit
  ): RadioButtonPreference {
    val preference = RadioPreference()
    preference.onSelect = onSelect
    preference.key = PrefKeys.ONE_HANDED_GESTURES_CUSTOMIZE_WATCHFACE_PRIMARY_ACTION_EXTERNAL_DEVICE.key
    val settings = application.settingsOf()
    // The second argument is a boolean read from the Wear resources, falling back to false when
    // getWearResourcesOrNull returns null; the switch preference uses the same key and fallback.
    preference.setting = settings.global.intBackedBoolean(
      "remote_gestures_enabled",
      application.getWearResourcesOrNull()?.getBoolean(R.animator.m3_appbar_state_list_animator)
        ?: false
    )
    preference.initialState = RadioButtonItemAdapter.RadioButtonUiState(
      label = StringResourceProvider.FromResource(
        R.string.pref_oneHandedGestures_customize_watchfacePrimaryAction_externalDevice,
        emptyList()
      )
    )

    preference.captionFactory = CaptionItemAdapter.createFactory(
      StringResourceProvider.FromResource(
        R.string.pref_oneHandedGestures_customize_watchfacePrimaryAction_externalDeviceCaption,
        emptyList()
      )
    )

    preference.selectionValue = 2
    // Each emitted value replaces only isEnabled in the current UI state and keeps the label set
    // above. The collection lasts as long as scope does, so cancelling scope stops the updates.
    scope.launch {
      preference.setting.observe().collect { enabled: Boolean ->
        preference.adapter.emitUiState { it.copy(isEnabled = enabled) }
      }
    }

    return preference
  }


  /** Realização de [RadioButtonPreference] em sua maioria. */
  class RadioPreference : RadioButtonPreference() {
    /**
     * create must assign each lateinit property before anything reads it, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var captionFactory: CaptionItemAdapter.Factory
    override lateinit var initialState: RadioButtonItemAdapter.RadioButtonUiState
    override lateinit var key: String
    override lateinit var onSelect: () -> Unit
    override lateinit var selectionValue: Any

    /**
     * This is backed by a nullable field, so the getter's !! throws NullPointerException if it is
     * read before create assigns it.
     */
    var setting: IntBackedBooleanSetting
      get() = _setting!!
      set(value) {
        _setting = value
      }
    private var _setting: IntBackedBooleanSetting? = null
  }
}
