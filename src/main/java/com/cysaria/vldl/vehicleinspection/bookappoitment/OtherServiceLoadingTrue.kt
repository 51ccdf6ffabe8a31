/*
 * A state-builder step that switches the loader flag on.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

object OtherServiceLoadingTrue: (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.loader= true
    }
}
