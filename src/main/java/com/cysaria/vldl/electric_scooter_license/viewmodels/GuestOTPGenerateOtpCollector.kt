/*
 * Collects OTP generation results: every emission marks the UI as no longer idle, and only
 * non-success results have any further effect, by passing their message to the view model's error
 * parser, so success data is ignored.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import com.cysaria.common.dao.vldl.eScooter.GenerateOTPVisitorResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class GenerateOtpCollector(private val viewModel: GuestOTPViewModel) :
    FlowCollector<NetworkResult<GenerateOTPVisitorResponse>> {

    override suspend fun emit(value: NetworkResult<GenerateOTPVisitorResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.copy(isIdle = false)

        if (value !is NetworkResult.Success) {
            viewModel.parseErrorMessage(value.message)
        }
    }

}
