/*
 * Sets loader to false and changes no other state field.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object ResetLoaderUpdate : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.loader = false
    }
}
