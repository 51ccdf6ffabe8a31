/*
 * Renders ScreenContent with the given state and routes its events to the view model's
 * onboarding-event handler.
 */
package com.cysaria.onboarding

import androidx.compose.runtime.Composable

@Composable
internal fun PersonaliseScreenContent(
    state: OnBoardingState,
    viewModel: OnBoardingViewModel
) {
    ScreenContent(
        state,
        viewModel::handleOnBoardingStateEvents,
        viewModel
    )
}
