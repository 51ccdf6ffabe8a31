/*
 * Asks the view model to move the application to its next step. It passes a callback that
 * navigates back, and the view model decides when that callback runs.
 */
package com.cysaria.vldl.electric_scooter_license.views

import androidx.navigation.NavController

import com.cysaria.vldl.electric_scooter_license.viewmodels.EscooterLicenseSuccessScreenViewModel

internal class MoveToNextStepAction(
    private val viewModel: EscooterLicenseSuccessScreenViewModel,
    private val navController: NavController
): () -> Unit {
    override fun invoke() {
        viewModel.moveApplicationToNextStep {
            navController.navigateBack()
        }
    }
}
