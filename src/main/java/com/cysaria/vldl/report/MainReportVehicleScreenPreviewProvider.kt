/*
 * Supplies Compose preview samples of the vehicle report main state, one for each of the first two
 * steps of the three-step flow. Each sample pairs the current step with its 1-based number and
 * reads the next-step title resource from that same step, so the preview stays in line with the
 * enum.
 */
package com.cysaria.vldl.report

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Both samples leave the language and chassis number null, so they preview a report with nothing
 * chosen yet.
 */
internal class MainReportVehicleScreenPreviewProvider : PreviewParameterProvider<VehicleReportMainUiState> {
    /**
     * The getter builds a new sequence on each access, and the payment step has no sample.
     */
    override val values: Sequence<VehicleReportMainUiState>
        get() = sequenceOf(
            // First step state (CHOOSE_VEHICLE_LIST)
            VehicleReportMainUiState(
                selectedReportLanguage = null,
                chassisNumber = null,
                steps = listOf(
                    VehicleReportServiceStep.CHOOSE_VEHICLE_LIST,
                    VehicleReportServiceStep.VEHICLE_REPORT_DETAILS,
                    VehicleReportServiceStep.PAYMENT_DETAILS
                ),
                currentStepEnum = VehicleReportServiceStep.CHOOSE_VEHICLE_LIST,
                currentStepNumber = 1,
                nextStepTitleResId = VehicleReportServiceStep.CHOOSE_VEHICLE_LIST.nextStepTitleResId
            ),
            // Second step state (VEHICLE_REPORT_DETAILS)
            VehicleReportMainUiState(
                selectedReportLanguage = null,
                chassisNumber = null,
                steps = listOf(
                    VehicleReportServiceStep.CHOOSE_VEHICLE_LIST,
                    VehicleReportServiceStep.VEHICLE_REPORT_DETAILS,
                    VehicleReportServiceStep.PAYMENT_DETAILS
                ),
                currentStepEnum = VehicleReportServiceStep.VEHICLE_REPORT_DETAILS,
                currentStepNumber = 2,
                nextStepTitleResId = VehicleReportServiceStep.VEHICLE_REPORT_DETAILS.nextStepTitleResId
            )
        )
}
