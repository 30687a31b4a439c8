/*
 * Supplies a confirm callback for the weight picker that accepts the picked Weight and ignores it.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog

import com.google.android.clockwork.settings.v2.viewmodel.screens.health.Weight

class WeightPickerDialogAdapterDefaultConfirmAction : (Weight) -> Unit {
 override fun invoke(weight: Weight) {
  // Does nothing.
 }
}
