/*
 * Stores the chosen verification type and, in the same update, sets openVerifyWith to false.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

class VerifyTypeSelected(private val value: String) : Function1<BookAppointmentState.Builder, Unit> {
    override fun invoke(builder: BookAppointmentState.Builder) {
        builder.apply {
            verifyTypeSelected = value
            openVerifyWith = false
        }

    }
}
