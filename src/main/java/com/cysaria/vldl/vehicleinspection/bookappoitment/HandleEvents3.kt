package com.cysaria.vldl.vehicleinspection.bookappoitment

/**
 * Hides the loader only; same effect as HandleEvents2.
 */
internal object HandleEvents3 : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.loader = false
    }
}
