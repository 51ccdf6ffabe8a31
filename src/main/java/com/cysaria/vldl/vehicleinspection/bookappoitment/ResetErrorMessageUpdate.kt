/*
 * Empties the builder's error message, with the same effect as ParseErrorMessageResetUpdate.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object ResetErrorMessageUpdate : (BookAppointmentState.Builder) -> Unit {

    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.errorMessage = ""
    }
}
