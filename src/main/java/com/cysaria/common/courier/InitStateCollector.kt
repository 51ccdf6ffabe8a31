/*
 * Copies a user profile's first name, last name, email and mobile number into the UI state, using
 * empty strings when the profile or a field is null.
 */
package com.cysaria.common.courier

import com.cysaria.common.dao.UserProfile
import kotlinx.coroutines.flow.FlowCollector

internal class InitStateCollector(
    private val viewModel: CourierViewModel,
) : FlowCollector<UserProfile?> {
    override suspend fun emit(value: UserProfile?) {
        // Only the last 9 characters of the mobile number are kept, and a shorter number is kept
        // whole.
        viewModel._uiState.value = viewModel.uiState.value.copy(
            firstName = value?.firstName ?: "",
            lastName = value?.lastName ?: "",
            email = value?.email ?: "",
            mobileNumber = value?.mobileNumber?.takeLast(9) ?: "",

            )
    }
}
