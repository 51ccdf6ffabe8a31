package com.cysaria.vldl.drivinglicense

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.common.LicenseServiceTabMethodType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the submit-journey result: on success continues the journey, otherwise
 * hides the loader and reports the error message.
 */
private class SubmitJourneyCollector(
    private val viewModel: MainRenewDriverViewModel,
    private val licenseServiceTabMethodType: LicenseServiceTabMethodType
) : FlowCollector<NetworkResult<Unit>> {
    /**
     * Called once per emitted result.
     */
    override suspend fun emit(value: NetworkResult<Unit>) {
        when (value) {
            is NetworkResult.Success ->
                viewModel.performSubmitJourneySuccess(licenseServiceTabMethodType)

            else -> {
                // Every non-success result, not just errors, reaches this branch, so the loader is
                // cleared here before the message is reported; the success path leaves it to
                // performSubmitJourneySuccess.
                viewModel._uiState.value = viewModel.uiState.value.build { loader = false }
                viewModel.parseErrorMessage(value.message)
            }
        }
    }
}
