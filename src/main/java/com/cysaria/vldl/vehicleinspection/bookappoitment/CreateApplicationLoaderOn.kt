/*
 * Sets the builder's loader flag to true, the counterpart of CreateApplicationLoaderOff.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object CreateApplicationLoaderOn : (BookAppointmentState.Builder) -> Unit {

    override fun invoke(state: BookAppointmentState.Builder) {
        state.loader = true
    }
}
