/*
 * Handles the result of sending or resending an OTP. On success it stops the loader, then either
 * restarts the countdown on resend or emits an event to open the OTP sheet. On failure it stops
 * the loader and flags the error. The error then appears inside the sheet on resend, or through an
 * error-sheet event otherwise. Each state change builds on the view model's current value, so only
 * the fields an update writes change.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.viewmodel.CountDownTimerViewModel

import kotlinx.coroutines.flow.FlowCollector

import org.json.JSONObject

internal class SendOtpCollector(
    private val viewModel: IdentityVerificationsViewModel,
    private val resend: Boolean,
    private val countDownTimerViewModel: CountDownTimerViewModel?,
    private val mainEvents: (VLDLEvents) -> Unit
) : FlowCollector<NetworkResult<Unit>> {
    override suspend fun emit(value: NetworkResult<Unit>) {
        if (value is NetworkResult.EmptySuccess || value is NetworkResult.NoContent || value is NetworkResult.Success) {
            viewModel._uiState.value = viewModel.uiState.value.build(SendOtpSuccessUpdate)
            if (resend) {
                // With no timer view model, the countdown restart is skipped.
                countDownTimerViewModel?.resetCountDownTimer()
                countDownTimerViewModel?.startCountDownTimer()
            } else {
                mainEvents(VLDLEvents.ShowOtpVerificationSheet)
            }
        } else {
            viewModel._uiState.value = viewModel.uiState.value.build(SendOtpFailureUpdate)
            // On resend the error is shown inside the open OTP sheet, otherwise in a separate error sheet
            if (resend) {
                // A null message gives a null JSON and so an empty error text; a message that is
                // not valid JSON makes JSONObject throw.
                val jsonObj = value.message?.let { JSONObject(it) }
                viewModel._uiState.value = viewModel.uiState.value.build(SendOtpErrorMessageUpdate(jsonObj))
            } else {
                mainEvents(VLDLEvents.ShowErrorSheet(value.message))
            }
        }
    }
}
