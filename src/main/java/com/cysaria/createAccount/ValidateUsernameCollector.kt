/*
 * Receives each username-check network result and replaces the view model's UI state with a copy
 * built from the current state plus ValidateUsernameResultUpdate.
 */
package com.cysaria.createAccount

import com.cysaria.common.network.NetworkResult
import com.cysaria.dao.ValidateUserResponse
import kotlinx.coroutines.flow.FlowCollector

internal class ValidateUsernameCollector /* constructor */(
  private val viewModel: CreateAccountViewModel,
) : FlowCollector<NetworkResult<ValidateUserResponse>> {
  public override suspend fun emit(networkResult: NetworkResult<ValidateUserResponse>): Unit =
      run {
        // Reads uiState and writes _uiState, so each emission builds on the latest state.
        viewModel._uiState.value = viewModel.uiState.value.build(ValidateUsernameResultUpdate(networkResult))
      }
}
