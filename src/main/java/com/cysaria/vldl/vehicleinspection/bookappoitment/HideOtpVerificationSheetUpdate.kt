/*
 * Builder update clearing showOtpVerificationSheet; the loader and showOtpSheet flags stay
 * unchanged.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object HideOtpVerificationSheetUpdate : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.showOtpVerificationSheet = false
    }
}
