/*
 * Collects username-check responses into the view model's UI state. Each emission first rebuilds
 * state with LoadingCheckUserUpdate, then the status code in the response data picks a second
 * update. Null data, or any code other than 400 or 422, leaves only the first update in place.
 */
package com.cysaria.createAccount

import com.cysaria.common.network.NetworkResult
import com.cysaria.dao.ValidateUserResponse
import kotlinx.coroutines.flow.FlowCollector

internal class CheckUserNameCollector(private val viewModel: CreateAccountViewModel) : FlowCollector<NetworkResult<ValidateUserResponse>> {
    override suspend fun emit(value: NetworkResult<ValidateUserResponse>) {

        viewModel._uiState.value = viewModel.uiState.value.build(LoadingCheckUserUpdate)

        if (value.data?.statusCode == "400") {
            viewModel._uiState.value = viewModel.uiState.value.build(ValidUsernameUpdate)
        } else if (value.data?.statusCode == "422") {
            viewModel._uiState.value = viewModel.uiState.value.build(InvalidUsernameUpdate)
        }
    }
}
