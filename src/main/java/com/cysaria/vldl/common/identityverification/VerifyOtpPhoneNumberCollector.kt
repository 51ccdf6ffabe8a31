/*
 * Handles the phone-number check that comes before the OTP. Any success kind calls sendOtp with
 * the countdown timer view model. A failure re-enables the fields and reports the message through
 * the supplied events callback.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class VerifyOtpPhoneNumberCollector(
    private val viewModel : IdentityVerificationsViewModel,
    private val events : (VLDLEvents) -> Unit
) : FlowCollector<NetworkResult<Unit>> {
    override suspend fun emit(value : NetworkResult<Unit>) {
        if (value is NetworkResult.EmptySuccess || value is NetworkResult.NoContent || value is NetworkResult.Success) {
            viewModel.sendOtp(events, viewModel.countDownTimerViewModel)
        } else {
            // The fields are re-enabled only on failure; on success they are left as they are.
            viewModel._uiState.value = (viewModel.uiState.value as IdentityVerificationsState).build(
                VerifyOtpPhoneNumberEnableFields
            )
            events(VLDLEvents.ShowErrorSheet(value.message))
        }
    }
}
