/*
 * Maps each emitted profile onto UI-state flags, and a null profile gives false flags and an empty
 * user type.
 */
package com.cysaria.services

import com.cysaria.common.dao.UserProfile
import kotlinx.coroutines.flow.FlowCollector

class UserProfileCollector(private val viewModel: ServicesViewModel) : FlowCollector<UserProfile?> {
    override suspend fun emit(value: UserProfile?) {
        viewModel._uiState.value = viewModel.uiState.value.build {
            isLinkedUAE = value?.linkedUAE == true
            isLinkedToSalik = value?.isLinkedToSalik() ?: false
            // The traffic-file flag is true only when trafficNumber is non-null and non-empty.
            isLinkedTFN = !value?.trafficNumber.isNullOrEmpty()
            uaePassUserType = value?.uaePassUserType ?: ""
        }

    }
}
