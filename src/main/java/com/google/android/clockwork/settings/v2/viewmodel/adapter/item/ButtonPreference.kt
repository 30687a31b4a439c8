package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.extension.transformOptionally

/**
 * An item the user can click. Subclasses give the key, the first [ButtonUiState] and what a click
 * does; the [ButtonItemAdapter] is built from them on first use. While a restriction from
 * [restrictionConfig] is enforced the row shows the restriction label and a click explains it.
 */
abstract class ButtonPreference : ItemPreference, RestrictablePreference {
  abstract val key: String
  abstract val initialState: ButtonUiState
  abstract val clickBehavior: ButtonClickBehavior
  open val captionFactory: CaptionItemAdapter.Factory? = null

  override fun getRestrictionConfig(): RestrictionConfig? = null

  override fun getPreferenceControlType(): PreferenceControlType = `PreferenceControlType$General`.INSTANCE

  /** Shows the restriction label in place of the secondary label while one is enforced. */
  open fun applyRestrictionInfo(uiState: ButtonUiState): ButtonUiState {
    val info = restrictionInfo ?: return uiState.copy(restrictedBy = null)
    return uiState.copy(restrictedBy = info, summary = restrictionLabel ?: uiState.summary)
  }

  override val adapter: ButtonItemAdapter by lazy {
    val override: ((ButtonUiState) -> ButtonUiState)? =
      if (restrictionConfig != null) ::applyRestrictionInfo else null
    ButtonItemAdapter(
      key,
      initialState.transformOptionally(override),
      restrictedClickBehavior ?: clickBehavior,
      captionFactory,
      override,
    )
  }
}
