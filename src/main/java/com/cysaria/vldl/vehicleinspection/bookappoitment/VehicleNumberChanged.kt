/*
 * Stores typed vehicle-count text in the builder and in the VehicleInspectionManager singleton.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.vldl.manager.VehicleInspectionManager

class VehicleNumberChanged(private val value: String) : Function1<BookAppointmentState.Builder, Unit> {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.apply {
            // Text of five or more characters is ignored, so both keep the last shorter value,
            // e.g. "1234".
            if(value.length < 5){
                vehicleNumber = value
                VehicleInspectionManager.getInstance().nbVehicles = value
            }
        }
    }
}
