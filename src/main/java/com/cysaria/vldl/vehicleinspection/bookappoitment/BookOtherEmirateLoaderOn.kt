package com.cysaria.vldl.vehicleinspection.bookappoitment

/**
 * Sets the loader flag while the other-emirate booking request runs.
 */
internal object BookOtherEmirateLoaderOn : (BookAppointmentState.Builder) -> Unit {

    override fun invoke(state: BookAppointmentState.Builder) {
        state.loader = true
    }
}
