/*
 * Closes the verify-with sheet, which StateIdentitySheetUpdate with false also does.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object ResetSheetStateUpdate : (BookAppointmentState.Builder) -> Unit {

    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.openVerifyWith = false
    }
}
