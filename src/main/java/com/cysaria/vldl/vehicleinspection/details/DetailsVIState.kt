/*
 * Holds the immutable state of the vehicle inspection details screen. Changes are made through
 * build, which copies every field into a mutable Builder, runs the caller's block to reassign some
 * of them, and returns a new state while the original stays unchanged.
 */
package com.cysaria.vldl.vehicleinspection.details

import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.vldl.R
import com.cysaria.vldl.utils.RescheduleAppointmentStep

class DetailsVIState(
    val loader: Boolean = false,
    val cancelSheet: Boolean = false,
    val errorMessage: String? = "",
    val totalRescheduleSteps: Int = 2,
    val currentStep: Int = 1,
    val rescheduleNextStepString: Int = R.string.book_inspection_step_summary,
    val selectedAppointment: Appointment  = Appointment(),
    val currentRescheduleServiceStep: RescheduleAppointmentStep = RescheduleAppointmentStep.DateTime,
    val availableDays: List<String> = emptyList(),
) {

    /**
     * Fields the block does not assign keep their current values, so build { loader = true }
     * returns a copy that differs only in loader.
     */
    fun build(block: Builder.() -> Unit): DetailsVIState = Builder(this).also(block).build()

    class Builder(state: DetailsVIState) {
        var loader: Boolean = state.loader
        var cancelSheet: Boolean = state.cancelSheet
        var errorMessage: String? = state.errorMessage
        var totalRescheduleSteps: Int = state.totalRescheduleSteps
        var currentStep: Int = state.currentStep
        var rescheduleNextStepString: Int = state.rescheduleNextStepString
        var selectedAppointment: Appointment = state.selectedAppointment
        var currentRescheduleServiceStep: RescheduleAppointmentStep =
            state.currentRescheduleServiceStep
        var availableDays: List<String> = state.availableDays

        // The arguments are positional, so their order must match the constructor's parameter
        // order. A new field has to be added to the constructor, to the Builder and here.
        fun build() = DetailsVIState(
            loader,
            cancelSheet,
            errorMessage,
            totalRescheduleSteps,
            currentStep,
            rescheduleNextStepString,
            selectedAppointment,
            currentRescheduleServiceStep,
            availableDays,
        )
    }
}
