/*
 * Wraps the next-screen call in a no-argument callback; both references are captured at
 * construction and reused on every invoke.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.reviewInformation

import androidx.navigation.NavController

/** Action that forwards to navigateToNextScreen */
private class NavigateToNextScreenAction(
    private val viewModel: ReviewInformationViewModel,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        viewModel.navigateToNextScreen(navController)
    }
}
