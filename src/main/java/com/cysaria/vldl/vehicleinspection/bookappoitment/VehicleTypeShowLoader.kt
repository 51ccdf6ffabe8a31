/*
 * Builder step that sets the loader flag, the counterpart of VehicleTypeHideLoader.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

object VehicleTypeShowLoader: Function1<BookAppointmentState.Builder, Unit> {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.apply {
            this.loader = true
        }
    }
}
