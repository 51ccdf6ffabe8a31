/*
 * Click handler that calls the view model's performViolationActions.
 */
package com.cysaria.vldl.vehiclelicense

internal class PerformViolationActionsClick(
    private val viewModel: MainRenewVehicleViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.performViolationActions()
    }
}
