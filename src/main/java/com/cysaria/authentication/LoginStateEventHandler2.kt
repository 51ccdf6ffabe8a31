/*
 * Passes each received CommonEvent straight through to handleLoginStateEvents on the given view
 * model.
 */
package com.cysaria.authentication

import com.cysaria.common.events.CommonEvent

internal class LoginStateEventHandler2(
    private val viewModel: AuthenticationViewModel
) : (CommonEvent) -> Unit {
    override fun invoke(event: CommonEvent) {
        viewModel.handleLoginStateEvents(event)
    }
}
