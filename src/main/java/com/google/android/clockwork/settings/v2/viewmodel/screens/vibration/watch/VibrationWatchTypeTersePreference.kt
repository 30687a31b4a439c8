/*
 * Defines the terse option in the watch vibration type selection, identified by the int value 1.
 * Its factory creates an instance, stores the caller's select callback and attaches a caption
 * explaining the terse mode. VibrationWatchTypePreference lists this companion as one of its
 * options, and its selection callback writes the chosen int to the global type setting.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.vibration.watch

import android.app.Application
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter.RadioButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.RadioButtonFactory
import kotlinx.coroutines.CoroutineScope

class VibrationWatchTypeTersePreference : RadioButtonPreference() {
  override val key: String = PrefKeys.VIBRATION_WATCH_TYPE_TERSE.key
  override val initialState: RadioButtonUiState =
    RadioButtonUiState(
      label =
        StringResourceProvider.FromResource(
          R.string.a11y_vibration_type_terse,
          arrayOf<Any>().toList(),
        ),
    )
  /**
   * This is the int that stands for this option. When the stored type equals 1, this option is the
   * one shown as selected.
   */
  override val selectionValue: Int = 1
  override lateinit var captionFactory: CaptionItemAdapter.Factory

  /**
   * Supplied by the caller through create. Like the caption factory, it is unset on instances
   * built without the factory.
   */
  override lateinit var onSelect: () -> Unit

  companion object : RadioButtonFactory {
    override fun create(
      application: Application,
      scope: CoroutineScope,
      selectedOption: Int,
      onSelect: () -> Unit,
    ): RadioButtonPreference =
      VibrationWatchTypeTersePreference().apply {
        this.onSelect = onSelect
        // The caption uses a separate description string, not the label string.
        this.captionFactory =
          CaptionItemAdapter.createFactory(
            StringResourceProvider.FromResource(
              R.string.a11y_vibration_watch_terse_description,
              arrayOf<Any>().toList(),
            ),
          )
      }
  }
}
