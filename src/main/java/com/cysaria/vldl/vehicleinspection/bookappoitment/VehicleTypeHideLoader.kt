/*
 * Builder step that clears the loader flag; VehicleTypeCollector applies it before handling each
 * result.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

object VehicleTypeHideLoader: Function1<BookAppointmentState.Builder, Unit> {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.apply {
            this.loader = false
        }
    }
}
