/*
 * Hides the loader and shows the OTP number sheet in one update.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object ShowOtpNumberSheetUpdate : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.loader = false
        builder.showOtpSheet = true
    }
}
