package com.cysaria.services

import com.cysaria.common.cache.UserType
import kotlinx.coroutines.flow.FlowCollector

class UserTypeCollector(private val viewModel: ServicesViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel._uiState.value = viewModel.uiState.value.build {
            setUserLoggedIn(value)
            // true marks a logged-in user and false a guest, both stored by enum name.
            if (value) setUserType(UserType.LOGGED_IN.name) else setUserType(UserType.GUEST.name)
        }
    }
}
