/*
 * Holds the date and time settings screen. Its title, preference factories and context are
 * lateinit overrides that are filled in from outside, and createSharedResources exposes the date
 * and time picker dialog adapters in a map keyed by each adapter's Kotlin class, so consumers can
 * look them up by type.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system.datetime

import com.google.android.clockwork.settings.v2.ui.navigation.ViewModelContext
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.DatePickerDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.TimePickerDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceListScreenViewModel
import kotlin.reflect.KClass

class DateTimeViewModel : PreferenceListScreenViewModel() {

  override lateinit var screenTitle: StringResourceProvider
  override lateinit var preferenceFactories: List<PreferenceFactory>
  override lateinit var viewModelContext: ViewModelContext

  /**
   * Both adapters must be assigned before createSharedResources runs; reading either while unset
   * throws UninitializedPropertyAccessException.
   */
  lateinit var datePickerDialogAdapter: DatePickerDialogAdapter
  lateinit var timePickerDialogAdapter: TimePickerDialogAdapter

  /**
   * Builds a new map on each call, with KClass objects rather than Java Class objects as keys.
   */
  override fun createSharedResources(): Map<Any, Any> {
    return mapOf<Any, Any>(
      DatePickerDialogAdapter::class to datePickerDialogAdapter,
      TimePickerDialogAdapter::class to timePickerDialogAdapter)
  }
}
