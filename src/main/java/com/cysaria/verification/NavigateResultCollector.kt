/*
 * Reacts to a network result by updating the view model's UI state and then navigating. Both
 * branches first rebuild the current state with a loading-off mutation and write it to the mutable
 * state holder. On failure the result message goes to the view model's error parser. On success
 * the next step depends on flowType: "username" opens the select-from-list screen, and
 * "change_password" sets the repository flag, then pops back.
 */
package com.cysaria.verification

import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.AuthenticationDirection

import kotlinx.coroutines.flow.FlowCollector

class NavigateResultCollector(
    private val viewModel: ForgotModuleOtpVerificationViewModel
) : FlowCollector<NetworkResult<Unit>> {
    override suspend fun emit(result: NetworkResult<Unit>) {
        when (result) {
            !is NetworkResult.Success -> {
                viewModel._uiState.value = viewModel.uiState.value.build(HideLoadingAlt)

                viewModel.parseErrorMessage(result.message)
            }
            is NetworkResult.Success -> {
                viewModel._uiState.value = viewModel.uiState.value.build(HideLoading)

                // Any other flowType value leaves the user on the current screen with loading
                // turned off.
                when (viewModel.flowType) {
                    "username" -> {
                        viewModel.navController.navigate(AuthenticationDirection.forgotUsernameSelectFromList.destination)
                    }
                    "change_password" -> {
                        viewModel.createAccountRepository.setChangePasswordApiFlag(true)

                        viewModel.navController.navigateUp()
                    }
                }
            }
        }
    }
}
