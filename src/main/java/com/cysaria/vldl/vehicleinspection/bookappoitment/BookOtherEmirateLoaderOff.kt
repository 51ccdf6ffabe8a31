package com.cysaria.vldl.vehicleinspection.bookappoitment

/**
 * Clears the loader flag once the other-emirate booking call returns.
 */
internal object BookOtherEmirateLoaderOff : (BookAppointmentState.Builder) -> Unit {

    override fun invoke(state: BookAppointmentState.Builder) {
        state.loader = false
    }
}
