/*
 * Function object that takes a LocalTime; its invoke ignores the time and returns.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog

import java.time.LocalTime

class TimePickerConfirmLambda : (LocalTime) -> Unit{
    override fun invoke(time: LocalTime) {
    }
}
