/*
 * Makes the same navigateToNextScreen call as NavigateToNextScreenAction, but as a separate class
 * with the same effect.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.reviewInformation

import androidx.navigation.NavController

private class NavigateToNextScreenAlternateAction(
    private val viewModel: ReviewInformationViewModel,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToNextScreen(navController)
    }
}
