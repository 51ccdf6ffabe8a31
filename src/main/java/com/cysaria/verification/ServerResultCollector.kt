/*
 * Handles the server's answer to the OTP check. On success it moves on to the create-new-password
 * screen, passing the stored email transaction reference. Any other result is logged and turned
 * into an error state. The failure message is parsed as JSON so that ApplyServerError can read its
 * errorDescription field.
 */
package com.cysaria.verification

import android.util.Log

import com.cysaria.common.network.NetworkResult
import com.cysaria.manager.ForgotManager

import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONException
import org.json.JSONObject

class ServerResultCollector(
    private val viewModel: ForgotModuleOtpVerificationViewModel
) : FlowCollector<NetworkResult<Unit>> {

    override suspend fun emit(result: NetworkResult<Unit>) {
        when (result) {
            !is NetworkResult.Success -> {
                Log.e("ME", result.message.plus(" ").plus(result.code))

                // A null or non-JSON message produces an empty object, so ApplyServerError falls
                // back to its generic error text.
                val errorJson: JSONObject = try {
                    JSONObject(result.message ?: "")
                } catch (e: JSONException) {
                    JSONObject()
                }

                viewModel._uiState.value = viewModel.uiState.value.build(ApplyServerError(errorJson))
            }
            is NetworkResult.Success -> {
                viewModel.navigateToForgotCreateNewPasswordScreen(
                    true,
                    ForgotManager.instance.emailTransactionRef
                )
            }
        }
    }
}
