/*
 * Turns the loader flag off; the inspection booking collector applies it first.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object BookInspectionLoaderOff : (BookAppointmentState.Builder) -> Unit {

    override fun invoke(state: BookAppointmentState.Builder) {
        state.loader = false
    }
}
