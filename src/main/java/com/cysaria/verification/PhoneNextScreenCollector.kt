/*
 * Handles the result of a phone OTP check and routes by the view model's flow type. On success it
 * stops loading and then either opens the username list or sets the change-password flag and goes
 * back. On failure it marks the code invalid and stops loading before handing the message to error
 * parsing.
 */
package com.cysaria.verification

import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.AuthenticationDirection

import kotlinx.coroutines.flow.FlowCollector

internal class PhoneNextScreenCollector(private val viewModel : ForgotModuleOtpVerificationViewModel) : FlowCollector<NetworkResult<Unit>>{
    override suspend fun emit(value: NetworkResult<Unit>) {
        when (value) {
            is NetworkResult.Success -> {
                viewModel._uiState.value = viewModel.uiState.value.build { loading = false }

                // Any other flow type only clears loading and stays on this screen.
                when (viewModel.flowType) {
                    "username" -> {
                        viewModel.navController.navigate(AuthenticationDirection.forgotUsernameSelectFromList.destination)
                    }
                    "change_password"->{
                        viewModel.createAccountRepository.setChangePasswordApiFlag(true)
                        viewModel.navController.navigateUp()
                    }
                }
            }
            else -> {
                viewModel._uiState.value = viewModel.uiState.value.build {
                    isValidSecretCode = false
                    loading = false
                }
                viewModel.parseErrorMessage(value.message)
            }
        }
    }
}
