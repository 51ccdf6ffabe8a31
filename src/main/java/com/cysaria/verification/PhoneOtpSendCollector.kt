/*
 * Handles each result of a phone OTP send. Loading is cleared first. A success with a body saves
 * its reference in ForgotManager, bumps the resend counter, shows a toast, clears the typed code
 * and borders, and restarts the countdown. Any other result is passed to the view model's error
 * parsing.
 */
package com.cysaria.verification

import com.cysaria.common.dao.otp.SendOTPResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.manager.ForgotManager

import kotlinx.coroutines.flow.FlowCollector

internal class PhoneOtpSendCollector(private val viewModel: ForgotModuleOtpVerificationViewModel) :
    FlowCollector<NetworkResult<SendOTPResponse?>> {
    override suspend fun emit(value: NetworkResult<SendOTPResponse?>) {
        viewModel._uiState.value = viewModel.uiState.value.build {
            loading = false
        }
        when (value) {
            is NetworkResult.Success -> {
                // A success with a null body does nothing beyond clearing loading.
                value.data?.let { data ->
                    ForgotManager.instance.apply {
                        phoneTransactionRef = data.transRef.orEmpty()
                    }

                    viewModel._uiState.value = viewModel.uiState.value.build {
                        // This increments the same resendEmailClicked counter that the email send
                        // uses.
                        resendEmailClicked = resendEmailClicked + 1

                        toastMessage = "otp sent to phoneNumber"
                        borderOtpPhone = color_D3D4D4
                        borderOtp = color_D3D4D4
                        otpCode = ""
                    }
                    viewModel.countDownTimerViewModel.resetCountDownTimer()
                    viewModel.countDownTimerViewModel.startCountDownTimer()
                }
            }
            else -> {
                viewModel.parseErrorMessage(value.message)
            }
        }
    }
}
