/*
 * Wraps a callback in a function object that forwards each invocation to it unchanged.
 */
package com.cysaria.common.bottomsheet.vldlsheets

private class VehicleDetailsContentBookAppointment(private val onBookAppointmentClicked: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBookAppointmentClicked()
    }
}
