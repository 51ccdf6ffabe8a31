/*
 * Handles each result of an email OTP send. A success that carries a body stores its reference in
 * ForgotManager, bumps the resend counter, clears the typed code, resets both border colours, and
 * restarts the countdown. Any other result goes to the view model's error parsing. It writes
 * straight into the view model's mutable state, rebuilding from the current value each time.
 */
package com.cysaria.verification

import com.cysaria.common.dao.otp.SendOTPResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.manager.ForgotManager

import kotlinx.coroutines.flow.FlowCollector

internal class EmailOtpSendCollector(private val viewModel: ForgotModuleOtpVerificationViewModel) :
    FlowCollector<NetworkResult<SendOTPResponse?>> {
    override suspend fun emit(value: NetworkResult<SendOTPResponse?>) {
        // Loading is cleared before branching, so every outcome, failures included, ends with
        // loading off.
        viewModel._uiState.value = viewModel.uiState.value.build {
            loading = false
        }
        when (value) {
            is NetworkResult.Success -> {
                // A success with a null body leaves only the loading flag changed: no toast, no
                // reference, no timer restart.
                if (value.data != null) {
                    // the code is checked against the latest send's reference, as the phone twin keeps it
                    ForgotManager.instance.emailTransactionRef = value.data?.transRef.orEmpty()
                    viewModel._uiState.value = viewModel.uiState.value.build {
                        resendEmailClicked = resendEmailClicked + 1

                        toastMessage = "otp sent to email"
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
