/*
 * Event handler that runs the dismiss callback first and then passes the event to the view model.
 */
package com.cysaria.onboarding

import com.cysaria.common.events.CommonEvent

private class PersonaliseScreenEventHandler(
    private val onDismissRequest: () -> Unit,
    private val viewModel: OnBoardingViewModel
) : (CommonEvent) -> Unit {
    override fun invoke(it: CommonEvent) {
        onDismissRequest()
        viewModel.handleOnBoardingStateEvents(it)
    }
}
