/*
 * Gives Compose previews two ManageVehicleMainUiState samples, one for each step of a two-step
 * flow that goes from choosing a vehicle to its details.
 */
package com.cysaria.vldl.managevehicle.v2

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class MainReportVehicleScreenPreviewProvider :
    PreviewParameterProvider<ManageVehicleMainUiState> {
    /**
     * Because this is a getter, each read of values builds a new sequence of new state objects.
     */
    override val values: Sequence<ManageVehicleMainUiState>
        get() {
            // currentStepNumber counts from 1 here: 1 goes with MANAGE_CHOOSE_VEHICLE_LIST, the
            // first entry in steps, and 2 goes with MANAGE_VEHICLE_DETAILS, the second.
            val uiStates = sequenceOf(
                ManageVehicleMainUiState(
                    currentStepEnum = ManageVehicleViewStep.MANAGE_CHOOSE_VEHICLE_LIST,
                    steps = listOf(
                        ManageVehicleViewStep.MANAGE_CHOOSE_VEHICLE_LIST,
                        ManageVehicleViewStep.MANAGE_VEHICLE_DETAILS
                    ),
                    currentStepNumber = 1
                ),
                ManageVehicleMainUiState(
                    currentStepEnum = ManageVehicleViewStep.MANAGE_VEHICLE_DETAILS,
                    steps = listOf(
                        ManageVehicleViewStep.MANAGE_CHOOSE_VEHICLE_LIST,
                        ManageVehicleViewStep.MANAGE_VEHICLE_DETAILS
                    ),
                    currentStepNumber = 2
                ),
            )
            return uiStates
        }
}
