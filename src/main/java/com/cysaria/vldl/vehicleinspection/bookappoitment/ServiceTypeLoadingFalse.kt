/*
 * A state-builder step that switches the loader flag off.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

object ServiceTypeLoadingFalse:(BookAppointmentState.Builder)-> Unit{
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.loader = false
    }

}
