/*
 * Opens or closes the verify-with sheet according to the given flag.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal class StateIdentitySheetUpdate(
    private val state: Boolean
) : (BookAppointmentState.Builder) -> Unit {

    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.openVerifyWith = state
    }
}
