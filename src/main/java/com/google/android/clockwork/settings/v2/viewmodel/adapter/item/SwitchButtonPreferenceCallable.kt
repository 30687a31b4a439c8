/*
 * Lazily produces values for a SwitchButtonPreference, with the kind selected by the classId fixed
 * at construction. owner must be assigned before invoke. Id 0 builds a fully wired
 * SwitchButtonItemAdapter, 1 returns the preference's computed restriction override, and any other
 * id returns its computed restricted switch behaviour.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import com.google.android.clockwork.settings.v2.viewmodel.extension.transformOptionally

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Builds the item adapter of a [SwitchButtonPreference] or one of its lazily computed values,
 * chosen by [classId].
 */
public class SwitchButtonPreferenceCallable(private val classId: Byte) : Function0<Any?> {
  public lateinit var owner: SwitchButtonPreference

  public override fun invoke(): Any? = when (classId.toInt()) {
    0 -> {
      val preference = owner
      val key = preference.key
      val initialState = preference.initialState
      // The initial state goes through the same override that emitUiState applies, so the flow's
      // first value already reflects it.
      val state = initialState.transformOptionally(preference.restrictionOverride)
      // Without a restricted behaviour the switch reports its changes to the preference.
      val onConfirmedCheckChange = preference.restrictedSwitchBehaviour ?: preference::onCheckChanged
      val onCheckConfirmationDialogUiAdapter = preference.onCheckConfirmationDialogUiAdapter
      val onUncheckConfirmationDialogUiAdapter = preference.onUncheckConfirmationDialogUiAdapter
      val captionFactory = preference.captionFactory
      val restrictionOverride = preference.restrictionOverride
      val adapter = SwitchButtonItemAdapter()
      adapter.key = key
      adapter.onConfirmedCheckChange = onConfirmedCheckChange
      adapter.onCheckConfirmationDialogUiAdapter = onCheckConfirmationDialogUiAdapter
      adapter.onUncheckConfirmationDialogUiAdapter = onUncheckConfirmationDialogUiAdapter
      adapter.restrictionOverride = restrictionOverride
      adapter.uiState = MutableStateFlow(state)
      // The caption is created last, so the factory receives an adapter whose key, callbacks,
      // override and uiState are already set.
      adapter.captionAdapter = captionFactory?.create(adapter)
      adapter
    }
    1 -> SwitchButtonPreference.computeRestrictionOverride(owner)
    else -> SwitchButtonPreference.computeRestrictedSwitchBehaviour(owner)
  }
}
