/*
 * Click handler for the link button: reads username and password from the shared state at click
 * time, not at construction time, and passes them on.
 */
package com.cysaria.uaepass

import androidx.compose.runtime.State

class PasswordFormLinkClick(
    private val viewModel: UaePassViewModel,
    private val stateDelegate: State<UaePassState>,
) : () -> Unit {
    override fun invoke() {
        viewModel.linkUaeToRtaAccount(
            stateDelegate.value.username,
            stateDelegate.value.password,
            "NO_RTA_ACCOUNT",
        )
    }
}
