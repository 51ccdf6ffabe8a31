/*
 * Forwards a navigation request, but ignores it while the captured state shows loading.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod

internal class MainServiceCenterScreenNavigateAction(
    private val uiState: RenewVLDeliveryCenterState,
    private val navigateToNextStep: () -> Unit
) : () -> Unit {
    override fun invoke() {
        if (!uiState.isLoading)
            navigateToNextStep()
    }
}
