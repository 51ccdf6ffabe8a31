/*
 * Stores the chosen vehicle-type label in the builder and copies the builder's value into the
 * VehicleInspectionManager singleton.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.vldl.manager.VehicleInspectionManager

class VehicleTypeSelected(private val value: String) : Function1<BookAppointmentState.Builder, Unit> {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.apply {
            selectedVehicleType = value
            VehicleInspectionManager.getInstance().vehicleType = builder.selectedVehicleType
        }

    }
}
