/*
 * Clears the shared loader flag, and runs first on every availability-day response.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object HideDateTimeLoader : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.loader = false
    }
}
