package com.cysaria.vldl.electric_scooter_license.viewmodels

import com.cysaria.common.dao.vldl.eScooter.GenerateOTPVisitorResponse
import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

/**
 * Any successful OTP generation response opens the OTP sheet, whatever the data holds.
 */
internal class GenerateOtpCollector(
    private val viewModel: EScooterIdentityVerificationVisitorViewModel
) : FlowCollector<NetworkResult<GenerateOTPVisitorResponse>> {
    override suspend fun emit(result: NetworkResult<GenerateOTPVisitorResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.copy(loader = false)
        when (result) {
            is NetworkResult.Success -> {
                // The OTP error is cleared so an earlier failure message stops showing.
                viewModel._uiState.value = viewModel.uiState.value.copy(
                    showOtpVerificationSheet = true,
                    showOtpErrorMessage = false
                )
            }
            else -> {
                viewModel.parseErrorMessage(result.message)
            }
        }
    }
}
