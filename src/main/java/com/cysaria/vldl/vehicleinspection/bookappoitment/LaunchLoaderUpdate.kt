/*
 * Turns the loader on and clears any previous error message at once.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object LaunchLoaderUpdate : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.errorMessage = null
        builder.loader = true
    }
}
