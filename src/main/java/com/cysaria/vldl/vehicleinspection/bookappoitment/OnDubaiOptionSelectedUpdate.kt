/*
 * Marks the guest Dubai option as selected or not, and always sets the other-emirate flag to the
 * opposite.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal class OnDubaiOptionSelectedUpdate(
    private val isDubai: Boolean
) : (BookAppointmentState.Builder) -> Unit {

    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.isOtherEmirateOptionSelected = !isDubai
        builder.isGuestDubaiSelected = isDubai
    }
}
