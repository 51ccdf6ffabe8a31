/*
 * Maps the logged-in flag into UI state and also records the matching UserType name.
 */
package com.cysaria.services

import com.cysaria.common.cache.UserType
import kotlinx.coroutines.flow.FlowCollector

class UserTypeCollector(private val viewModel: ServicesViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel._uiState.value = viewModel.uiState.value.build {
            isUserLoggedIn = value
            // userType holds the enum name, so true gives LOGGED_IN and false gives GUEST.
            userType = if (value) UserType.LOGGED_IN.name else UserType.GUEST.name
        }
    }
}
