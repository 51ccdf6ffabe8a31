/*
 * Wraps the failure screen's view model as a no-argument callback that asks it to go to the test
 * screen each time it runs.
 */
package com.cysaria.vldl.electric_scooter_license.views

import com.cysaria.vldl.electric_scooter_license.viewmodels.EscooterFailureScreenViewModel

private class GoToTestScreenAction(private val viewModel: EscooterFailureScreenViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.goToTestScreen()
    }
}
