/*
 * Reacts to each result of an email OTP send by rebuilding the view model's state through builder
 * update objects. Success marks the secret code valid and saves the transaction reference. It then
 * restarts the countdown on a resend, or opens the email OTP screen otherwise. Any other result
 * writes the error text.
 */
package com.cysaria.createAccount

import com.cysaria.common.dao.otp.SendOTPResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.manager.CreateUserManager
import kotlinx.coroutines.flow.FlowCollector

internal class EmailOtpCollector(
    private val viewModel: CreateAccountViewModel,
    private val isResend: Boolean
) : FlowCollector<NetworkResult<SendOTPResponse>> {
    override suspend fun emit(result: NetworkResult<SendOTPResponse>) {
        // Runs before the branch, so loading ends on success and failure alike.
        viewModel._uiState.value = viewModel.uiState.value.build(EmailOtpNotLoadingUpdate)

        if (result is NetworkResult.Success) {
            viewModel._uiState.value = viewModel.uiState.value.build(EmailOtpValidSecretUpdate)
            result.data?.let {
                CreateUserManager.getInstance().emailTransactionRef = it.transRef ?: ""
            }

            if (isResend) {
                viewModel.countDownTimerViewModel.resetCountDownTimer()
                viewModel.countDownTimerViewModel.startCountDownTimer()
            } else {
                viewModel.navigateToNextScreen("emailOtp")
            }
        } else {
            viewModel._uiState.value = viewModel.uiState.value.build(EmailOtpErrorUpdate(result))
        }
    }
}
