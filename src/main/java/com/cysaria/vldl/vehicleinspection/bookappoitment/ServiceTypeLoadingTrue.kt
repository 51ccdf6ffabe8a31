/*
 * A state-builder step that switches the loader flag on.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

object ServiceTypeLoadingTrue:(BookAppointmentState.Builder)-> Unit{
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.loader = true
    }

}
