/*
 * A state action whose invoke leaves the given builder untouched.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

internal object BackToPreviousStepAction : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(state: BookAppointmentState.Builder) {}
}
