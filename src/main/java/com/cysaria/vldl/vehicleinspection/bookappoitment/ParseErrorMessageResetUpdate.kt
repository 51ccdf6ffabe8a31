/*
 * Clears the builder's error message, with the same effect as ResetErrorMessageUpdate.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object ParseErrorMessageResetUpdate : (BookAppointmentState.Builder) -> Unit {

    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.errorMessage = ""
    }
}
