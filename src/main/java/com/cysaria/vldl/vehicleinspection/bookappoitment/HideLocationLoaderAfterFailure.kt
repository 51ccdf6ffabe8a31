/*
 * Sets the builder's loader flag to false, with the same body as HideLocationLoader.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object HideLocationLoaderAfterFailure : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.loader = false
    }
}
