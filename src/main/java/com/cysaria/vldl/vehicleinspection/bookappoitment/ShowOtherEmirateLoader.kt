/*
 * Sets the shared builder loader flag to true, the same field every loader step uses.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object ShowOtherEmirateLoader : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.loader = true
    }
}
