/*
 * Saves a successfully fetched user profile and copies its UAE Pass user type into UI state.
 */
package com.cysaria.services

import com.cysaria.common.dao.UserProfile
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

class UaePassTypeCollector(private val viewModel: ServicesViewModel) : FlowCollector<NetworkResult<UserProfile>> {
    override suspend fun emit(value: NetworkResult<UserProfile>) {
        // Errors and a Success with null data are ignored, which leaves both the store and UI
        // state unchanged.
        if (value is NetworkResult.Success) {
            value.data?.let {
                viewModel.rtaDataStore.setUserProfile(it)
                viewModel._uiState.value = viewModel.uiState.value.build {
                    uaePassUserType = it.uaePassUserType.toString()
                }
            }
        }
    }
}
