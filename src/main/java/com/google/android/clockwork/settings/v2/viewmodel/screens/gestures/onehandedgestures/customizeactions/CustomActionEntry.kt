/*
 * Describes one choice in a radio-button selection: a preference key, a label resource, an integer
 * value reduced to a Boolean, and an optional caption resource. create turns these into a
 * RadioPreference that carries the caller's selection callback and starts selected when the value
 * is true. equals, hashCode and toString all work from the four fields, with the value treated as
 * true or false.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.customizeactions

import android.app.Application

import androidx.annotation.VisibleForTesting

import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.RadioButtonFactory

import kotlinx.coroutines.CoroutineScope

class CustomActionEntry(
  val key: PrefKeys,
  val label: Int,
  value: Int,
  val caption: Int?,
) : RadioButtonFactory {

  /**
   * Any nonzero input becomes true, so entries built with values 1 and 2 hold the same Boolean.
   */
  val value: Boolean = value != 0

  @VisibleForTesting
  class RadioPreference : RadioButtonPreference() {
    override lateinit var key: String
    override lateinit var initialState: RadioButtonItemAdapter.RadioButtonUiState
    /**
     * Reports 1 when selected and 0 otherwise, derived from the selected flag rather than the
     * entry's original integer.
     */
    override val selectionValue: Any
      get() = if (selected) 1 else 0
    override lateinit var onSelect: () -> Unit
    override var captionFactory: CaptionItemAdapter.Factory? = null
    var selected = false
  }

  /**
   * The application, scope and position arguments are not used here; only onSelect and the entry's
   * own fields shape the result.
   */
  override fun create(
    application: Application,
    scope: CoroutineScope,
    position: Int,
    onSelect: () -> Unit,
  ): RadioButtonPreference {
    return RadioPreference().apply {
      this.onSelect = onSelect
      key = this@CustomActionEntry.key.key
      initialState =
        RadioButtonItemAdapter.RadioButtonUiState(
          label = StringResourceProvider.FromResource(label),
        )
      // A null caption leaves captionFactory null, so no caption factory is attached.
      captionFactory =
        caption?.let { CaptionItemAdapter.createFactory(StringResourceProvider.FromResource(it)) }
      selected = value
    }
  }

  /**
   * The value is compared as a Boolean, so two entries whose original integers differ but are both
   * nonzero are equal.
   */
  override fun equals(other: Any?) =
    this === other ||
      other is CustomActionEntry &&
        key == other.key &&
        label == other.label &&
        value == other.value &&
        caption == other.caption

  override fun hashCode(): Int {
    var result = key.hashCode()
    result = 31 * result + label
    result = 31 * result + (if (value) 1 else 0)
    result = 31 * result + (caption?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    // Prints the value as 1 or 0, matching the Boolean form used by equals and hashCode.
    return "CustomActionEntry(key=$key, label=$label, value=${if (value) 1 else 0}, caption=${caption})"
  }
}
