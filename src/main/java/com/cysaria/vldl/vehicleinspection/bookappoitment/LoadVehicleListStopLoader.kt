/*
 * Clears the loader; LoadVehicleListCollector applies it first on every emitted result.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object LoadVehicleListStopLoader : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.loader = false
    }
}
