/*
 * Wraps a DatePickerDialog as a no-argument function that calls show on the dialog each time it is
 * invoked.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import android.app.DatePickerDialog

private class DatePickerShower(private val datePickerDialog: DatePickerDialog) : () -> Unit {
    override fun invoke() {
        datePickerDialog.show()
    }
}
