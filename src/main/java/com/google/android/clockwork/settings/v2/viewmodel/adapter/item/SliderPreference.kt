package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderItemAdapter.SliderUiState
import com.google.android.clockwork.settings.v2.viewmodel.extension.transformOptionally
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A slider. Subclasses give the key, the first [SliderUiState] and the factory of the controller
 * that reads and writes the value; the [SliderItemAdapter] is built from them on first use. While
 * a restriction from [restrictionConfig] is enforced the slider is disabled and a tap explains why.
 */
abstract class SliderPreference : ItemPreference, RestrictablePreference {
  abstract val key: String
  abstract val initialState: SliderUiState
  abstract val controllerFactory: SliderItemAdapter.ControllerFactory
  open val captionFactory: CaptionItemAdapter.Factory? = null

  override fun getRestrictionConfig(): RestrictionConfig? = null

  override fun getPreferenceControlType(): PreferenceControlType = `PreferenceControlType$General`.INSTANCE

  /** Disables the slider and marks it restricted while a restriction is enforced. */
  open fun applyRestrictionInfo(uiState: SliderUiState): SliderUiState {
    val info = restrictionInfo ?: return uiState.copy(restrictedBy = null)
    return uiState.copy(restrictedBy = info, isEnabled = false)
  }

  override val adapter: SliderItemAdapter by lazy {
    val override: ((SliderUiState) -> SliderUiState)? =
      if (restrictionConfig != null) ::applyRestrictionInfo else null
    SliderItemAdapter().also {
      it.key = key
      it.restrictionOverride = override
      it.restrictedClickBehavior = restrictedClickBehavior
      it.uiStateFlow = MutableStateFlow(initialState.transformOptionally(override))
      it.captionAdapter = captionFactory?.create(it)
      it.sliderController = controllerFactory.create(it)
    }
  }
}
