/*
 * Builds the next-step screen extra from the current extra and the chosen export method, then
 * passes it to the next-button callback when invoked as a no-argument function.
 */
package com.cysaria.vldl.cancel_vehicle_registration.export_type

import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

internal class ExportSaveNextAction(
    private val onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    private val extra: CancelVehicleRegistrationScreenExtra,
    private val viewState: ExportTypeForCancellationRegistrationState,
) : () -> Unit {
    @Suppress("NOTHING_TO_INLINE")
    override inline fun invoke() {
        onClickNextButton.invoke(
            CancelVehicleRegistrationScreenExtra(
                screenType = extra.screenType,
                selectedExportType = viewState.selectedExportMethod!!.id,
                loadJourneyResponse = extra.loadJourneyResponse
            )
        )
    }
}
