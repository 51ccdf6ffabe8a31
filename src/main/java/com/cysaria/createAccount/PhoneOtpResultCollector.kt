/*
 * Handles the phone OTP check. Success or NoContent marks the OTP valid, then calls
 * registerAccount. Any other result passes its message to parseErrorMessage, then applies
 * PhoneOtpInvalidUpdate, which stops loading.
 */
package com.cysaria.createAccount

import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class PhoneOtpResultCollector(private val viewModel: CreateAccountViewModel) : FlowCollector<NetworkResult<Unit>> {
    override suspend fun emit(result: NetworkResult<Unit>) {
        if (result is NetworkResult.Success || result is NetworkResult.NoContent) {
            // The valid flag is published before registerAccount runs.
            viewModel._uiState.value = viewModel.uiState.value.build(PhoneOtpValidUpdate)
            viewModel.registerAccount()
        } else {
            viewModel.parseErrorMessage(result.message)
            viewModel._uiState.value = viewModel.uiState.value.build(PhoneOtpInvalidUpdate)
        }
    }
}
