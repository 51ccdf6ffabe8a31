/*
 * Handles each result of the OTP send request. In both cases it first publishes the current state
 * with loading turned off. On success it stores the transaction reference in
 * VerifyManager.instance, resets and restarts the countdown timer, and navigates to
 * "verifyMobileNumber". Any other result passes its message to parseErrorMessage.
 */
package com.cysaria.authentication

import com.cysaria.common.dao.otp.SendOTPResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.verifyMobileNumber.VerifyManager
import kotlinx.coroutines.flow.FlowCollector

class VerifyMobileOtpCollector(private val viewModel: AuthenticationViewModel) :
    FlowCollector<NetworkResult<SendOTPResponse?>> {
    override suspend fun emit(value: NetworkResult<SendOTPResponse?>) {
        if(value is NetworkResult.Success<SendOTPResponse?>){
            viewModel.uiState.value.build {
                loading = false
            }.also {
                viewModel._uiState.value = it
            }
            // A null response or transRef leaves an empty reference rather than null.
            VerifyManager.instance.transactionRef = value.data?.transRef ?:""

            with(viewModel.countDownTimerViewModel){
                resetCountDownTimer()
                startCountDownTimer()
            }

            viewModel.navigateToNextScreen("verifyMobileNumber")
        }else{
            viewModel.uiState.value.build {
                loading = false
            }.also {
                viewModel._uiState.value = it
            }

            viewModel.parseErrorMessage(value.message)

        }
    }
}
