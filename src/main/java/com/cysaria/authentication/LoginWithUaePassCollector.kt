/*
 * Copies each emitted flag into the UI state's flag for calling this login when the screen opens,
 * writing only when the value differs.
 */
package com.cysaria.authentication

import kotlinx.coroutines.flow.FlowCollector

internal class LoginWithUaePassCollector(private val viewModel: AuthenticationViewModel) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (viewModel.uiState.value.isCallLoginWithUaePassAtScreenOpen.value != value)
            viewModel.uiState.value.isCallLoginWithUaePassAtScreenOpen.value = value
    }
}
