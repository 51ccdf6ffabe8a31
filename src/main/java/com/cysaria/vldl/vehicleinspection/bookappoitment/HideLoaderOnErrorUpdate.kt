package com.cysaria.vldl.vehicleinspection.bookappoitment

/**
 * Hides the loader only; same effect as ResetLoaderUpdate.
 */
internal object HideLoaderOnErrorUpdate : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.loader = false
    }
}
