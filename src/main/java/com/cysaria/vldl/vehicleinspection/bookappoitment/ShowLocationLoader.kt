/*
 * Sets the shared builder loader flag to true, the field the hide steps clear.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object ShowLocationLoader : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.loader = true
    }
}
