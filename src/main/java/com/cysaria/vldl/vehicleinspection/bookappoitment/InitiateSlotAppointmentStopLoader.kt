/*
 * Clears the loader; InitiateSlotAppointmentCollector applies it first on every emitted result.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object InitiateSlotAppointmentStopLoader : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.loader = false
    }
}
