/*
 * Handles a phone OTP check in the create-password path. Success moves to the new-password screen
 * with the stored phone reference. Failure marks the code invalid, stops loading and shows the
 * server's error text or a fixed fallback.
 */
package com.cysaria.verification

import com.cysaria.common.network.NetworkResult
import com.cysaria.manager.ForgotManager

import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONObject

internal class PhoneNextScreenCreatePasswordCollector(private val viewModel: ForgotModuleOtpVerificationViewModel) :
    FlowCollector<NetworkResult<Unit>> {
    override suspend fun emit(value: NetworkResult<Unit>) {
        when (value) {
            is NetworkResult.Success -> {
                // Passes the phone reference held in ForgotManager, which PhoneOtpSendCollector
                // sets on each successful send that has a body.
                viewModel.navigateToForgotCreateNewPasswordScreen(
                    isEmailVerification = false,
                    phoneTransactionRef = ForgotManager.instance.phoneTransactionRef
                )
            }

            else -> {
                // A null message becomes an empty string, and empty or non-JSON text is read as an
                // object with no keys.
                val errorJson = runCatching { JSONObject(value.message.orEmpty()) }.getOrDefault(JSONObject())

                viewModel._uiState.value = viewModel.uiState.value.build {
                    isValidSecretCode = false
                    loading = false
                    // For example, {"errorDescription":"Code expired"} shows Code expired, while a
                    // body like timeout parses to an empty object and shows Internal server error.
                    if (errorJson.has("errorDescription")) {
                        val errorDescription = errorJson.getString("errorDescription")
                        errorOtpMessage = errorDescription.orEmpty()
                    } else errorOtpMessage = "Internal server error"
                }

            }

        }
    }
}
