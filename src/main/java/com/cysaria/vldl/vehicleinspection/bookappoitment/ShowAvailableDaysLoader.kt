/*
 * Builder step that sets the loader flag, the value HideAvailableDaysLoader resets to false.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object ShowAvailableDaysLoader : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.loader = true
    }
}
