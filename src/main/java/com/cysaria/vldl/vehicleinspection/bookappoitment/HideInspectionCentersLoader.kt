/*
 * Clears the shared loader flag, and runs before each inspection-centers response is handled.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object HideInspectionCentersLoader : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.loader = false
    }
}
