/*
 * Function object that takes a LocalDate; its invoke ignores the date and does nothing.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog

import java.time.LocalDate

class DatePickerConfirmLambda : (LocalDate) -> Unit{
    override fun invoke(selectedTime: LocalDate) {
    }
}
