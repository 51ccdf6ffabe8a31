/*
 * Proceed click handler that reads isLoading on the state it was built with and calls
 * onProceedClicked only when that flag is false, so clicks during loading are dropped.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

internal class ProceedButtonClick(
    private val uiState: ReplaceLostPlatesState,
    private val onProceedClicked: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        if (!uiState.isLoading) {
            onProceedClicked()
        }
    }
}
