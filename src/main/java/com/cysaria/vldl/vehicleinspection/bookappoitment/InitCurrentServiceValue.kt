/*
 * Maps a step number onto three builder fields: the step itself, its 1-based position within its
 * flow, and the string resource naming the step that follows. Two flows are covered:
 * ChooseVehicle, ServiceType, DateTime and Summary as positions 1 to 4, and RegisterNewVehicle,
 * DateTimeRegister and SummaryRegister as positions 1 to 3.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import android.util.Log
import com.cysaria.vldl.R
import com.cysaria.vldl.utils.BookInspectionAppointmentStep

internal class InitCurrentServiceValue(
    private val step: Int
): (BookAppointmentState.Builder) -> Unit {
    override fun invoke(builder: BookAppointmentState.Builder) {
        // Logs the incoming step number at error level on every call, before matching.
        Log.e("initCurrentServiceValue", "$step")
        // Branches compare against step properties in order, so the first match wins; a number
        // matching no step leaves the builder unchanged.
        when (step) {
            BookInspectionAppointmentStep.ChooseVehicle.step -> {
                builder.currentInspectionServiceStep =
                    BookInspectionAppointmentStep.ChooseVehicle
                builder.currentStep =
                    1
                builder.inspectionServiceNextStepString =
                    R.string.book_inspection_step_service_type
            }
            BookInspectionAppointmentStep.ServiceType.step -> {
                builder.currentInspectionServiceStep =
                    BookInspectionAppointmentStep.ServiceType
                builder.currentStep =
                    2
                builder.inspectionServiceNextStepString =
                    R.string.book_inspection_step_inspection_center
            }
            BookInspectionAppointmentStep.DateTime.step -> {
                builder.currentStep =
                    3
                builder.currentInspectionServiceStep =
                    BookInspectionAppointmentStep.DateTime
                builder.inspectionServiceNextStepString =
                    R.string.book_inspection_step_summary
            }
            // Last step of the vehicle flow: position 4, and a next-step string of 0 instead of a
            // resource id.
            BookInspectionAppointmentStep.Summary.step -> {
                builder.currentStep =
                    4
                builder.currentInspectionServiceStep =
                    BookInspectionAppointmentStep.Summary
                builder.inspectionServiceNextStepString =
                    0
            }
            // The register flow restarts numbering at 1, so currentStep alone cannot tell the two
            // flows apart; currentInspectionServiceStep does.
            BookInspectionAppointmentStep.RegisterNewVehicle.step -> {
                builder.currentStep =
                    1
                builder.currentInspectionServiceStep =
                    BookInspectionAppointmentStep.RegisterNewVehicle
                builder.inspectionServiceNextStepString =
                    R.string.book_inspection_step_inspection_center
            }
            // Example: a step equal to DateTimeRegister.step gives currentStep 2 and the summary
            // string as the next step.
            BookInspectionAppointmentStep.DateTimeRegister.step -> {
                builder.currentStep =
                    2
                builder.currentInspectionServiceStep =
                    BookInspectionAppointmentStep.DateTimeRegister
                builder.inspectionServiceNextStepString =
                    R.string.book_inspection_step_summary
            }
            BookInspectionAppointmentStep.SummaryRegister.step -> {
                builder.currentStep =
                    3
                builder.currentInspectionServiceStep =
                    BookInspectionAppointmentStep.SummaryRegister
                builder.inspectionServiceNextStepString =
                    0
            }
        }
    }

}
