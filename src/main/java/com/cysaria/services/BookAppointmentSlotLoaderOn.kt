package com.cysaria.services

/**
 * State reducer for the slot booking request; sets the loader flag only.
 */
data object BookAppointmentSlotLoaderOn : ((ServiceState.Builder) -> Unit) {
    override fun invoke(p1: ServiceState.Builder) {
        p1.loader = true
    }
}
