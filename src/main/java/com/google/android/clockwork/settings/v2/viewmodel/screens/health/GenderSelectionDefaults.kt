/*
 * Holds the gender-pick callback; each pick launches a coroutine on the data source's scope to
 * store it.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.health

import com.google.android.clockwork.settings.v2.viewmodel.flows.GenderDataSource
import kotlinx.coroutines.launch

/** Common defaults used for the Gender selection screens. */
class GenderSelectionDefaults(val dataSource: GenderDataSource) {
  val onOptionSelected: (Gender) -> Unit = { gender ->
    dataSource.scope.launch {
      // UNKNOWN is never written, so picking it keeps the stored value.
      if (gender == Gender.UNKNOWN) return@launch
      dataSource.updateGender(gender)
    }
  }
}
