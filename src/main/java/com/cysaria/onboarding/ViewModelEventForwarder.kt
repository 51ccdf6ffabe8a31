/*
 * Event callback that passes each event unchanged to the view model's onboarding-event handler.
 */
package com.cysaria.onboarding

import com.cysaria.common.events.CommonEvent

private class ViewModelEventForwarder(private val receiver: OnBoardingViewModel) : (
    CommonEvent
) -> Unit {
    override fun invoke(event: CommonEvent) =
        receiver.handleOnBoardingStateEvents(event)
}
