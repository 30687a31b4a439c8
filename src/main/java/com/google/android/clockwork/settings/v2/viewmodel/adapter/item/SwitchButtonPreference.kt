package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState

/**
 * A switch. Subclasses give the key, the first [SwitchButtonUiState] and [onCheckChanged]; the
 * [SwitchButtonItemAdapter] is built from them on first use by [SwitchButtonPreferenceCallable].
 */
abstract class SwitchButtonPreference : ItemPreference, RestrictablePreference {
  abstract val key: String
  abstract val initialState: SwitchButtonUiState
  open val captionFactory: CaptionItemAdapter.Factory? = null
  open val onCheckConfirmationDialogUiAdapter: ConfirmationDialogAdapter? = null
  open val onUncheckConfirmationDialogUiAdapter: ConfirmationDialogAdapter? = null

  /** Runs after the user flipped the switch (and confirmed, where a dialog asks). */
  abstract fun onCheckChanged(isChecked: Boolean)

  override fun getRestrictionConfig(): RestrictionConfig? = null

  override fun getPreferenceControlType(): PreferenceControlType =
    `PreferenceControlType$Toggle`(adapter.uiState.value.isChecked)

  /** Marks the state as restricted and shows the restriction label while one is enforced. */
  open fun applyRestrictionInfo(uiState: SwitchButtonUiState): SwitchButtonUiState {
    val info = restrictionInfo ?: return uiState.copy(restrictedBy = null)
    return uiState.copy(restrictedBy = info, summary = restrictionLabel ?: uiState.summary)
  }

  val restrictionOverride: ((SwitchButtonUiState) -> SwitchButtonUiState)? by
    lazy { callable(1).invoke() as ((SwitchButtonUiState) -> SwitchButtonUiState)? }

  val restrictedSwitchBehaviour: ((Boolean) -> Unit)? by
    lazy { callable(2).invoke() as ((Boolean) -> Unit)? }

  override val adapter: SwitchButtonItemAdapter by
    lazy { callable(0).invoke() as SwitchButtonItemAdapter }

  private fun callable(classId: Int) =
    SwitchButtonPreferenceCallable(classId.toByte()).also { it.owner = this }

  companion object {
    /** Only preferences with a restriction config get an override. */
    @JvmStatic
    fun computeRestrictionOverride(
      preference: SwitchButtonPreference
    ): ((SwitchButtonUiState) -> SwitchButtonUiState)? =
      if (preference.restrictionConfig != null) RestrictionOverrideAction(preference) else null

    /** While restricted, flipping the switch explains the restriction instead of changing it. */
    @JvmStatic
    fun computeRestrictedSwitchBehaviour(preference: SwitchButtonPreference): ((Boolean) -> Unit)? =
      preference.restrictedClickBehavior?.let { CheckChangeClickAction(it) }
  }
}
