/*
 * Handles the result of an eligibility check for the export-to-other-emirates option. It first
 * stores "EXPORT_TO_OTHER_EMIRATES" as the selected screen type on the view model, so a later
 * continue action sends the same type. An eligible user gets the sheet shown through the shared
 * visibility state. Otherwise it goes directly to the next-button callback, with the eligibility
 * response as the journey response.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseService

import androidx.compose.runtime.MutableState
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

internal class ExportToOtherEmiratesEligibilityCallback(
    private val viewModel: ChooseServiceForCancelRegistrationVM,
    private val onClickNextButton: (extra: CancelVehicleRegistrationScreenExtra) -> Unit,
    private val isSheetVisible: MutableState<Boolean>,
) : (Boolean?, ApplicationResponseCancelRegistration) -> Unit {
    override fun invoke(isEligible: Boolean?, eligibleResp: ApplicationResponseCancelRegistration) {
        viewModel.selectedScreenType = "EXPORT_TO_OTHER_EMIRATES"
        // Only an explicit true opens the sheet; a null or false eligibility goes to the next
        // step.
        if (isEligible == true) {
            isSheetVisible.value = true
        } else {
            onClickNextButton.invoke(
                CancelVehicleRegistrationScreenExtra(
                    screenType = "EXPORT_TO_OTHER_EMIRATES",
                    loadJourneyResponse = eligibleResp
                )
            )
        }
    }
}
