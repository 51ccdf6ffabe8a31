/*
 * Sets the other-emirate flag and the guest Dubai flag to opposite values, so exactly one of them
 * ends up true.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal class OnOtherEmirateSelectedUpdate(
    private val isOtherEmirate: Boolean
) : (BookAppointmentState.Builder) -> Unit {

    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.isOtherEmirateOptionSelected = isOtherEmirate
        builder.isGuestDubaiSelected = !isOtherEmirate
    }
}
