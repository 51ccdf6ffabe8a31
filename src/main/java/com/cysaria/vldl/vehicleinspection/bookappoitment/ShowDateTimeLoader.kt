/*
 * Sets the shared loader flag to true, which HideDateTimeLoader later clears.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object ShowDateTimeLoader : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.loader = true
    }
}
