/*
 * Sets the shared loader flag to true, which InspectionCentersCollector later clears.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object ShowInspectionCentersLoader : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.loader = true
    }
}
