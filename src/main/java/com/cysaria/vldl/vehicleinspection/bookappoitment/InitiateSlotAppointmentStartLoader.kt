/*
 * Builder update that turns the loader on; InitiateSlotAppointmentStopLoader turns it off.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object InitiateSlotAppointmentStartLoader : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.loader = true
    }
}
