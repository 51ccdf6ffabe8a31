package com.cysaria.services

/**
 * State reducer for the booking request; only raises the loader flag, never clears it.
 */
data object BookAppointmentLoaderOn : ((ServiceState.Builder) -> Unit) {
    override fun invoke(p1: ServiceState.Builder) {
        p1.loader = true
    }
}
