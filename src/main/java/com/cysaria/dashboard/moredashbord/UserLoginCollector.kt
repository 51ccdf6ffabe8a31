/*
 * Records each login emission in the UI state, storing the user type name as LOGGED_IN for true
 * and GUEST for false.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.cache.UserType
import kotlinx.coroutines.flow.FlowCollector

class UserLoginCollector(
    private val viewModel: MoreDashboardViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel._uiState.value = viewModel.uiState.value.build {
            isUserLoggedIn = value
            usertType = if (value) UserType.LOGGED_IN.name else UserType.GUEST.name
        }
    }

}
