/*
 * Builder step that clears the loader flag once the available-days request returns a result.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object HideAvailableDaysLoader : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.loader = false
    }
}
