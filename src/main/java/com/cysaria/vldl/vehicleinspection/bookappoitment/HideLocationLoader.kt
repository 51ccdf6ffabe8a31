/*
 * Builder step that clears the loader flag, the same field every show and hide step sets.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object HideLocationLoader : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.loader = false
    }
}
