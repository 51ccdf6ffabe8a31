/*
 * Builder step that clears the loader flag once the available-time request returns a result.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object HideAvailableTimeLoader : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.loader = false
    }
}
