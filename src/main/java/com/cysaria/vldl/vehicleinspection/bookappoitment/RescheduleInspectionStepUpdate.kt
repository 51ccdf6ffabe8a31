/*
 * Turns a reschedule step number into the builder's numeric currentStep and its
 * RescheduleAppointmentStep, and an unknown number changes nothing.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.vldl.utils.RescheduleAppointmentStep

internal class RescheduleInspectionStepUpdate(
    private val step: Int
) : (BookAppointmentState.Builder) -> Unit {

    override fun invoke(builder: BookAppointmentState.Builder) {
        if (step == RescheduleAppointmentStep.DateTime.step) {
            // currentStep and currentRescheduleServiceStep are always set together, so they stay
            // in agreement.
            builder.currentStep = 1
            builder.currentRescheduleServiceStep = RescheduleAppointmentStep.DateTime
        } else if (step == RescheduleAppointmentStep.Summary.step) {
            builder.currentStep = 2
            builder.currentRescheduleServiceStep = RescheduleAppointmentStep.Summary
        }
    }
}
