/*
 * Turns each login-state Boolean into a new dashboard UI state.
 */
package com.cysaria.dashboard

import com.cysaria.common.cache.UserType
import kotlinx.coroutines.flow.FlowCollector

internal class LoginStateCollector(private val viewModel: DashboardViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The current state is rebuilt and written back as a whole value, so only these two fields
        // change.
        viewModel._uiState.value = viewModel.uiState.value.build {
            isUserLoggedIn = value
            // The enum name is stored as a string, so true gives "LOGGED_IN" and false gives
            // "GUEST".
            usertType = if (value) UserType.LOGGED_IN.name else UserType.GUEST.name
        }
    }
}
