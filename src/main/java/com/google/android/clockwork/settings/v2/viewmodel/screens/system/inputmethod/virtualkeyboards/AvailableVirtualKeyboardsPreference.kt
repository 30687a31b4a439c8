/*
 * Builds a settings group that shows one on/off switch for each available virtual keyboard. The
 * factory makes a data source tied to the application and coroutine scope, starts loading
 * keyboards, and follows the data source's keyboard flow. Each time the flow emits, every child
 * switch adapter is built again and the group's list is replaced. Flipping a switch calls the same
 * data source to turn that keyboard on or off.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system.inputmethod.virtualkeyboards

import kotlinx.coroutines.CoroutineScope

import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromString
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemGroupAdapter.GroupUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.PreferenceGroup
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.AvailableKeyboard
import com.google.android.clockwork.settings.v2.viewmodel.flows.VirtualKeyboardDataSource

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class AvailableVirtualKeyboardsPreference : PreferenceGroup() {
  /**
   * These lateinit fields are set only by the factory's create; reading one before that throws
   * UninitializedPropertyAccessException.
   */
  override lateinit var key: String
  override lateinit var scope: CoroutineScope
  override lateinit var initialState: GroupUiState
  private lateinit var dataSource: VirtualKeyboardDataSource

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val scope = context.coroutineScope
      val application = context.application
      // Context and scope are set on the data source here, before keyboards are loaded.
      val dataSource = VirtualKeyboardDataSource().apply { this.context = application; this.scope = scope }
      return AvailableVirtualKeyboardsPreference().apply {
        this.scope = scope
        this.dataSource = dataSource
        this.key = PrefKeys.AVAILABLE_VIRTUAL_KEYBOARDS.key
        this.initialState = GroupUiState(isVisible = true)

        // The collector runs in scope, so updates stop once that scope is cancelled.
        dataSource.loadKeyboards()
        // Rebuild the keyboard switches whenever the available keyboards change.
        dataSource.availableKeyboards.map { keyboards ->
          keyboards.map { keyboard ->
            KeyboardSwitchPreference(keyboard, dataSource).adapter
          }
        }.onEach { adapters ->
          adapter.emitUiState { it.copy(itemAdapters = adapters) }
        }.launchIn(scope)
      }
    }
  }

  private class KeyboardSwitchPreference(
    private val keyboard: AvailableKeyboard,
    private val dataSource: VirtualKeyboardDataSource
  ) : SwitchButtonPreference() {
    /**
     * Keys come from the keyboard id, so id "x" gives "pref_avail_ime_x"; distinct ids keep the
     * keys distinct.
     */
    override val key = "pref_avail_ime_${keyboard.id}"
    /**
     * The state is a snapshot of the keyboard at the time the switch is built, and the switch can
     * be toggled only when isToggleEnabled is true.
     */
    override val initialState = SwitchButtonUiState(
      title = FromString(keyboard.label),
      isChecked = keyboard.isEnabled,
      isEnabled = keyboard.isToggleEnabled
    )

    /**
     * The change goes through the data source; the switch shows the new state when the keyboard
     * flow next emits.
     */
    override fun onCheckChanged(isChecked: Boolean) {
      dataSource.setKeyboardEnabled(keyboard.id, isChecked)
    }
  }
}
