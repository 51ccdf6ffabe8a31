/*
 * Maps a step number to currentStep and the matching reschedule step, and a number that matches
 * neither leaves the builder unchanged.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.vldl.utils.RescheduleAppointmentStep

internal class RenewVLInspectionStepUpdate(
    private val step: Int
) : (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {

        // DateTime.step gives currentStep 1 and Summary.step gives 2, which is the same mapping as
        // RescheduleInspectionStepUpdate.
        if (step == RescheduleAppointmentStep.DateTime.step) {
            builder.currentStep = 1
            builder.currentRescheduleServiceStep = RescheduleAppointmentStep.DateTime
        } else if (step == RescheduleAppointmentStep.Summary.step) {
            builder.currentStep = 2
            builder.currentRescheduleServiceStep = RescheduleAppointmentStep.Summary
        }
    }
}
