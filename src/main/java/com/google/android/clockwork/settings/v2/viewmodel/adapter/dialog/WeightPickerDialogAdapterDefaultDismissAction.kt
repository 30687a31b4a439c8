/*
 * Supplies a dismiss callback for the weight picker that has no effect when invoked.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog

class WeightPickerDialogAdapterDefaultDismissAction : () -> Unit {
 override fun invoke() {
  // Does nothing.
 }
}
