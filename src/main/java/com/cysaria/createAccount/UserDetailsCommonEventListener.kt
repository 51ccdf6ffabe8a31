/*
 * Wraps the view model's common-event handler as a plain function value, passing each CommonEvent
 * through unchanged.
 */
package com.cysaria.createAccount

import com.cysaria.common.events.CommonEvent

class UserDetailsCommonEventListener(
    private val viewModel: CreateAccountViewModel
) : (CommonEvent) -> Unit {
    override operator fun invoke(event: CommonEvent) = viewModel.handleCommonEventListener(event)
}
