/*
 * Builder update that clears showOtpSheet, leaving every other state field untouched.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object HideOtpNumberSheetUpdate : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.showOtpSheet = false
    }
}
