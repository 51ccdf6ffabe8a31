/*
 * Reacts to each result of a phone OTP send. On success it ends loading and saves the transaction
 * reference, then restarts the countdown on a resend or opens the phone OTP screen otherwise. Any
 * other result ends loading and passes the raw message to the view model's parseErrorMessage.
 */
package com.cysaria.createAccount

import com.cysaria.common.dao.otp.SendOTPResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.manager.CreateUserManager
import kotlinx.coroutines.flow.FlowCollector

internal class PhoneOtpCollector(
    private val viewModel: CreateAccountViewModel,
    private val isResend: Boolean
) : FlowCollector<NetworkResult<SendOTPResponse>> {
    override suspend fun emit(result: NetworkResult<SendOTPResponse>) {
        if (result is NetworkResult.Success) {
            viewModel._uiState.value = viewModel.uiState.value.build(PhoneOtpNotLoadingUpdate)
            result.data?.let {
                // A response without transRef stores an empty string.
                CreateUserManager.getInstance().phoneTransactionRef = it.transRef ?: ""
            }
            if (isResend) {
                viewModel.countDownTimerViewModel.resetCountDownTimer()
                viewModel.countDownTimerViewModel.startCountDownTimer()
            } else {
                viewModel.navigateToNextScreen("phoneOtp")
            }
        } else {
            viewModel._uiState.value = viewModel.uiState.value.build(PhoneOtpFailureUpdate)
            viewModel.parseErrorMessage(result.message)
        }
    }
}
