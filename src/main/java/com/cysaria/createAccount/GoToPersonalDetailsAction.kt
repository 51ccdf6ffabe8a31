/*
 * Provides a no-argument callback that saves the entered contact details and then moves on to
 * personal details.
 */
package com.cysaria.createAccount

import androidx.compose.runtime.State

import com.cysaria.manager.CreateUserManager

class GoToPersonalDetailsAction(
    private val viewModel: CreateAccountViewModel,
    private val state: State<CreateAccountState>
) : () -> Unit {
    override operator fun invoke() {
        CreateUserManager.instance.userName = state.value.name
        CreateUserManager.instance.emailUser = state.value.email
        CreateUserManager.instance.phoneNumber = state.value.phoneNumber
        // This runs last, so the shared CreateUserManager already holds the name, email and phone
        // number when navigation starts.
        viewModel.goToPersonalDetailsScreen()
    }
}
