/*
 * Sets the builder's loader flag to true, the counterpart of BookInspectionLoaderOff.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object BookInspectionLoaderOn : (BookAppointmentState.Builder) -> Unit {

    override fun invoke(state: BookAppointmentState.Builder) {
        state.loader = true
    }
}
