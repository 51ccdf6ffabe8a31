/*
 * Builder update setting loader to true; LoadVehicleListStopLoader undoes it.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object LoadVehicleListStartLoader : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.loader = true
    }
}
