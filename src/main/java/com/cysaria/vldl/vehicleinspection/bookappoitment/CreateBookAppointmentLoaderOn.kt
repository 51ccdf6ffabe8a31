/*
 * Sets the loader flag to true on the given state builder.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object CreateBookAppointmentLoaderOn : (BookAppointmentState.Builder) -> Unit {

    override fun invoke(state: BookAppointmentState.Builder) {
        state.loader = true
    }
}
