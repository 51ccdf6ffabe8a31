/*
 * Moves a booking state builder forward one step in the inspection appointment flow. It reads the
 * builder's current step, then sets the displayed step number, the next step and the string
 * resource for that next step. There are two paths. The main path runs ChooseVehicle, ServiceType,
 * DateTime, Summary, with the numbers 2, 3, 4 and 4. The register path runs RegisterNewVehicle,
 * DateTimeRegister, SummaryRegister, with the numbers 2, 3 and 3.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import android.util.Log
import com.cysaria.vldl.R
import com.cysaria.vldl.utils.BookInspectionAppointmentStep

internal object UpdateCurrentStateAction : (BookAppointmentState.Builder) -> Unit {

    override fun invoke(builder: BookAppointmentState.Builder) {
        // Logs the step as it was before the change, at error level, on every call.
        Log.e(
            "currentInspectionServiceStep",
            builder.currentInspectionServiceStep.toString()
        )
        // The number written belongs to the step being entered. For example, a builder at DateTime
        // ends with currentStep 4, step Summary and the summary string.
        when (builder.currentInspectionServiceStep) {
            BookInspectionAppointmentStep.ChooseVehicle -> {
                builder.currentStep = 2
                builder.currentInspectionServiceStep = BookInspectionAppointmentStep.ServiceType
                builder.inspectionServiceNextStepString = R.string.vl_inspection_center_title
            }

            BookInspectionAppointmentStep.ServiceType -> {
                builder.currentStep = 3
                builder.currentInspectionServiceStep = BookInspectionAppointmentStep.DateTime
                builder.inspectionServiceNextStepString =
                    R.string.book_inspection_step_inspection_center
            }

            BookInspectionAppointmentStep.DateTime -> {
                builder.currentStep = 4
                builder.currentInspectionServiceStep = BookInspectionAppointmentStep.Summary
                builder.inspectionServiceNextStepString =
                    R.string.book_inspection_step_summary
            }

            // Summary ends the main path, so only the number is set again and the step stays where
            // it is.
            BookInspectionAppointmentStep.Summary -> {
                builder.currentStep = 4
            }


            // Second step of the register path; it leads straight to SummaryRegister and skips the
            // service-type step.
            BookInspectionAppointmentStep.DateTimeRegister -> {
                builder.currentStep = 3
                builder.currentInspectionServiceStep =
                    BookInspectionAppointmentStep.SummaryRegister
                builder.inspectionServiceNextStepString = R.string.book_inspection_step_summary
            }

            // SummaryRegister ends the register path, so repeated calls keep it at step 3.
            BookInspectionAppointmentStep.SummaryRegister -> {
                builder.currentStep = 3
            }

            // Starts the register path at number 2, one step shorter than the main path.
            BookInspectionAppointmentStep.RegisterNewVehicle -> {
                builder.currentStep = 2
                builder.currentInspectionServiceStep =
                    BookInspectionAppointmentStep.DateTimeRegister
                builder.inspectionServiceNextStepString =
                    R.string.book_inspection_step_inspection_center
            }

            else -> {}
        }
    }
}
