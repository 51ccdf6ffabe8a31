/*
 * Handles the result of an eligibility check for the export-outside option. It first records
 * "EXPORT_OUTSIDE" as the selected screen type on the view model, so a later continue action sends
 * that type too. An eligible user gets the sheet shown by setting the shared visibility state. Any
 * other result goes straight to the next-button callback with the eligibility response as the
 * journey response.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseService

import androidx.compose.runtime.MutableState
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

internal class ExportOutsideEligibilityCallback(
    private val viewModel: ChooseServiceForCancelRegistrationVM,
    private val onClickNextButton: (extra: CancelVehicleRegistrationScreenExtra) -> Unit,
    private val isSheetVisible: MutableState<Boolean>,
) : (Boolean?, ApplicationResponseCancelRegistration) -> Unit {
    override fun invoke(isEligible: Boolean?, eligibleResp: ApplicationResponseCancelRegistration) {
        viewModel.selectedScreenType = "EXPORT_OUTSIDE"
        // Only an explicit true opens the sheet; null and false both take the navigate branch.
        if (isEligible == true) {
            isSheetVisible.value = true
        } else {
            onClickNextButton.invoke(
                CancelVehicleRegistrationScreenExtra(
                    screenType = "EXPORT_OUTSIDE",
                    loadJourneyResponse = eligibleResp
                )
            )
        }
    }
}
