/*
 * Builder step that switches the loader flag on for the slot-booking request.
 */
package com.cysaria.services

data object BookAppointmentSlotLoaderOn : ((ServiceState.Builder) -> Unit) {
    override fun invoke(builder: ServiceState.Builder) {
        builder.loader = true
    }
}
