/*
 * Builder step that clears the loader flag, the same flag the days and time steps clear.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object HideAllowedVehiclesLoader : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.loader = false
    }
}
