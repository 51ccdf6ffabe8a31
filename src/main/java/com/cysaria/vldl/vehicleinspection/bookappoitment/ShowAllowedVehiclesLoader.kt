/*
 * Builder step that sets the loader flag, the value HideAllowedVehiclesLoader resets to false.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object ShowAllowedVehiclesLoader : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.loader = true
    }
}
