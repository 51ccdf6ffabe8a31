/*
 * Builder step that switches the screen's loader flag on for appointment booking.
 */
package com.cysaria.services

data object BookAppointmentLoaderOn : ((ServiceState.Builder) -> Unit) {
    override fun invoke(builder: ServiceState.Builder) {
        builder.loader = true
    }
}
