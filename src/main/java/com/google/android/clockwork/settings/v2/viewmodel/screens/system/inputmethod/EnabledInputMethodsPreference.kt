/*
 * Shows a settings group that lists each enabled input method as a button that opens that method's
 * own settings. The companion factory builds the group and an InputMethodListDataSource on the
 * context's coroutine scope. It then collects the source's enabledInputMethods flow in that same
 * scope. Each emission is mapped to new button adapters, which are pushed into the group's UI
 * state and replace the previous list.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system.inputmethod

import android.app.Application

import com.google.android.clockwork.settings.v2.ui.navigation.Navigator
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemGroupAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.PreferenceGroup
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.EnabledInputMethod
import com.google.android.clockwork.settings.v2.viewmodel.flows.InputMethodListDataSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class EnabledInputMethodsPreference(
  override val scope: CoroutineScope,
  private val navigator: Navigator,
) : PreferenceGroup() {

  override val key: String = PrefKeys.ENABLED_INPUT_METHODS_GROUP.key

  override val initialState: ItemGroupAdapter.GroupUiState =
    ItemGroupAdapter.GroupUiState(isVisible = true)

  // Builds one button item per enabled input method.
  private fun createItems(methods: List<EnabledInputMethod>): List<ButtonItemAdapter> =
    methods.map { method -> InputMethodPreference(method, navigator).adapter }

  // Replaces the group's items with the given list.
  private fun updateUiState(items: List<ButtonItemAdapter>) {
    // copy keeps the other group state, such as visibility, and swaps only the item list, so an
    // empty emission leaves a visible group with no items.
    adapter.emitUiState { it.copy(itemAdapters = items) }
  }

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val scope = context.coroutineScope

      val application: Application = context.application

      val inputMethodListDataSource = InputMethodListDataSource(application, scope)

      val navigator: Navigator = context.navigator

      // The flow is collected in the context's scope, so updates stop once that scope is
      // cancelled; the preference is returned before any list arrives and shows its initial state
      // until then.
      return EnabledInputMethodsPreference(scope, navigator).also { preference ->
        inputMethodListDataSource.enabledInputMethods
          .map { methods -> preference.createItems(methods) }
          .onEach(preference::updateUiState)
          .launchIn(scope)
      }
    }
  }

  private class InputMethodPreference(
    val method: EnabledInputMethod,
    val navigator: Navigator,
  ) : ButtonPreference() {

    /**
     * The key is built from the method id, so id "abc" gives "pref_ime_abc"; two methods with the
     * same id would share a key.
     */
    override val key: String = "pref_ime_" + method.id

    override val initialState: ButtonItemAdapter.ButtonUiState =
      ButtonItemAdapter.ButtonUiState(
        icon = method.icon?.let { IconProvider.FromDrawable(it) },
        title = StringResourceProvider.FromString(method.label),
        summary = method.summary?.let { StringResourceProvider.FromString(it) },
      )

    override val clickBehavior: ButtonClickBehavior.PerformAction =
      ButtonClickBehavior.PerformAction {
        // The intent is read from the captured method only when the button is clicked.
        navigator.launchIntent(method.settingsIntent)
      }
  }
}
