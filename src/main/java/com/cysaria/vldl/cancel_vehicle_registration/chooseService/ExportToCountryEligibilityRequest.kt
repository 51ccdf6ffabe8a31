/*
 * Starts the export-to-country eligibility check. Each invocation calls getUserEligibility on the
 * view model with the key "EXPORT_TO_COUNTRY" and a new ExportOutsideEligibilityCallback that
 * shares this object's view model, next-button callback and sheet visibility state.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseService

import androidx.compose.runtime.MutableState
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

internal class ExportToCountryEligibilityRequest(
    private val viewModel: ChooseServiceForCancelRegistrationVM,
    private val onClickNextButton: (extra: CancelVehicleRegistrationScreenExtra) -> Unit,
    private val isSheetVisible: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        viewModel.getUserEligibility(
            "EXPORT_TO_COUNTRY",
            ExportOutsideEligibilityCallback(viewModel, onClickNextButton, isSheetVisible)
        )
    }
}
