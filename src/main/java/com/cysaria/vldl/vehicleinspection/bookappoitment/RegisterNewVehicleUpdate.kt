/*
 * Moves the inspection booking flow to the RegisterNewVehicle step and changes no other builder
 * field.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.vldl.utils.BookInspectionAppointmentStep

internal object RegisterNewVehicleUpdate : (BookAppointmentState.Builder) -> Unit {

    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.currentInspectionServiceStep = BookInspectionAppointmentStep.RegisterNewVehicle
    }
}
