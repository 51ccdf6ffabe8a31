/*
 * Turns the loader flag off; the create-application collector applies it first.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object CreateApplicationLoaderOff : (BookAppointmentState.Builder) -> Unit {

    override fun invoke(state: BookAppointmentState.Builder) {
        state.loader = false
    }
}
