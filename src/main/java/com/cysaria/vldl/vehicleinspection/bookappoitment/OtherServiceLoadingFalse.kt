/*
 * A state-builder step that switches the loader flag off.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

object OtherServiceLoadingFalse: (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.loader= false
    }
}
