/*
 * Starts account linking from a click, passing the shared state's credentials to the view model.
 */
package com.cysaria.uaepass

import androidx.compose.runtime.State

class LinkUaeClickAction(
    private val viewModel: UaePassViewModel,
    private val state: State<UaePassState>
) {
    operator fun invoke() {
        // Username and password are read at click time, so the latest typed values are sent.
        viewModel.linkUaeToRtaAccount(
            state.value.username,
            state.value.password,
            "RTA_USER_EXISTS_AND_NOT_LINKED"
        )
    }
}
