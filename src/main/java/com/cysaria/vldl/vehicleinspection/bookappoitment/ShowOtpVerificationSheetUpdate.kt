/*
 * Hides the loader and swaps the OTP number sheet for the verification sheet at once.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object ShowOtpVerificationSheetUpdate : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.loader = false
        builder.showOtpSheet = false
        builder.showOtpVerificationSheet = true
    }
}
