package com.cysaria.authentication

import com.cysaria.common.events.CommonEvent

/**
 * An event callback that forwards every CommonEvent unchanged to the view model's
 * handleLoginStateEvents.
 */
internal class LoginStateEventHandler(
    private val viewModel: AuthenticationViewModel
) : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        viewModel.handleLoginStateEvents(event)
    }
}
