/*
 * No-argument function object; calling it has no effect.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog

class TimePickerDismissLambda : () -> Unit{
    override fun invoke() {
    }
}
