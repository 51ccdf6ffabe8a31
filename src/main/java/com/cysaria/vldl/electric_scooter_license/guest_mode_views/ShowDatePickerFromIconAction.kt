/*
 * Shows the given dialog in the same way as ShowDatePickerAction; DateFieldDecorator uses it for
 * the calendar icon's click.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import android.app.DatePickerDialog

internal class ShowDatePickerFromIconAction(
    private val dialog: DatePickerDialog,
) : () -> Unit {
    override fun invoke() {
        dialog.show()
    }
}
