/*
 * Shows the given DatePickerDialog when invoked; the dialog is built and configured by the caller.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import android.app.DatePickerDialog

internal class ShowDatePickerAction(
    private val dialog: DatePickerDialog,
) : () -> Unit {
    override fun invoke() {
        dialog.show()
    }
}
