/*
 * Continue-button action that bundles the view model's selected screen type and the screen state's
 * initiated journey response into an extra and passes it to the next-button callback.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseService

import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra

internal class ContinueClickAction(
    private val onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    private val viewModel: ChooseServiceForCancelRegistrationVM,
    private val viewState: ChooseServiceForCancelRegistrationScreenState,
) : () -> Unit {
    /**
     * selectedScreenType is read on each call, not at construction, so a type set later by an
     * eligibility callback is the one sent.
     */
    override fun invoke() {
        onClickNextButton.invoke(
            CancelVehicleRegistrationScreenExtra(
                screenType = viewModel.selectedScreenType,
                loadJourneyResponse = viewState.initiateJourneyResponse
            )
        )
    }
}
