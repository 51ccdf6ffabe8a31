/*
 * Adapts an optional click callback into a no-argument action that does nothing when the callback
 * is null.
 */
package com.cysaria.common.bottomsheet.vldlsheets

internal class BookAppointmentAction(
    private val onBookAppointmentClicked: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        onBookAppointmentClicked?.invoke()
    }
}
