/*
 * Handles the OTP request response: Success or NoContent moves on through goToPhoneOtpScreen, and
 * any other result becomes UI state through OtpErrorUpdate, which reads the error from the result
 * message.
 */
package com.cysaria.createAccount

import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class OtpResultCollector(private val viewModel: CreateAccountViewModel) : FlowCollector<NetworkResult<Unit>> {
    override suspend fun emit(result: NetworkResult<Unit>) {
        if (result is NetworkResult.NoContent || result is NetworkResult.Success) {
            viewModel.goToPhoneOtpScreen()
        } else {
            viewModel._uiState.value = viewModel.uiState.value.build(OtpErrorUpdate(result))
        }
    }
}
