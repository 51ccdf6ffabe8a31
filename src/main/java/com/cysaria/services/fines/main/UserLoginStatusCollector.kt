/*
 * For each login status, rebuilds the UI state with the new flag and user type, then calls
 * renderUserInformation.
 */
package com.cysaria.services.fines.main

import kotlinx.coroutines.flow.FlowCollector

internal class UserLoginStatusCollector(private val viewModel: FineMainViewModel) :
    FlowCollector<Boolean> {
    override suspend fun emit(status: Boolean) {
        viewModel._uiState.value = viewModel.uiState.value.build(UserLoginStatusBuilder(status))
        viewModel.renderUserInformation()
    }
}
