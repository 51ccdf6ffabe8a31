/*
 * Handles each visitor lookup result by hiding the loader and checking the response for an RTA
 * unified number. When that number is present, it stores the number and the birthdate in
 * rtaDataStore. It then sends both as a JSON payload to validateGuestUserEScooter to continue
 * guest validation. Failures are logged and passed to parseErrorMessage, so the ui state and the
 * data store are the shared state written here.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import android.util.Log

import com.cysaria.common.dao.vldl.eScooter.VisitorDetailsOnBoardingResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues

import kotlinx.coroutines.flow.FlowCollector

internal class FindEmiratesUserCollector(
    private val viewModel: EScooterIdentityVerificationVisitorViewModel
) : FlowCollector<NetworkResult<VisitorDetailsOnBoardingResponse>> {
    override suspend fun emit(result: NetworkResult<VisitorDetailsOnBoardingResponse>) {
        // Runs before branching, so the loader stops on success, failure and empty data alike.
        viewModel._uiState.value = viewModel.uiState.value.copy(loader = false)
        when (result) {
            is NetworkResult.Success -> {
                result.data?.let { data ->
                    Log.e("createVisitorAuth", data.toString())
                    // Without a unified number, nothing is stored or validated and no message
                    // appears, so the user stays on the current step.
                    data.trpProfileVM?.summaryInfo?.rtaUnifiedNo?.let {
                        viewModel.rtaDataStore.setEScooterVisitorRtaUnifiedId(it)
                        val rtaUnifiedBirthDate = data.trpProfileVM?.summaryInfo?.birthdate
                        // A null birthdate is stored as an empty string.
                        viewModel.rtaDataStore.setEScooterRtaUnifiedBirthdate(rtaUnifiedBirthDate.orEmpty())

                        viewModel.validateGuestUserEScooter(
                            LicensingAuthPayload(
                                birthdate = data.trpProfileVM?.summaryInfo?.birthdate,
                                rtaUnifiedNo = data.trpProfileVM?.summaryInfo?.rtaUnifiedNo.toString(),
                            ).toJsonWithNonNullValues()
                        )
                    }
                }
            }
            else -> {
                // Logged at error level under the "parseErrorMessage" tag before the view model
                // turns the message into its UI error.
                Log.e("parseErrorMessage", result.message.toString())
                viewModel.parseErrorMessage(result.message)
            }
        }
    }
}
