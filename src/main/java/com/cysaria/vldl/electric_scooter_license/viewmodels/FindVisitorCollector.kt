/*
 * Handles each visitor lookup result. When the response profile carries an RTA unified number, it
 * saves that number and the birthdate to rtaDataStore, then starts guest validation with both as a
 * JSON payload. Unlike the collectors that reset the loader, this one never touches the ui state,
 * so any loader state set by the caller is left as it is.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import com.cysaria.common.dao.vldl.eScooter.VisitorDetailsOnBoardingResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues

import kotlinx.coroutines.flow.FlowCollector

internal class FindVisitorCollector(
    private val viewModel: EScooterIdentityVerificationVisitorViewModel
) : FlowCollector<NetworkResult<VisitorDetailsOnBoardingResponse>> {
    override suspend fun emit(result: NetworkResult<VisitorDetailsOnBoardingResponse>) {
        when (result) {
            is NetworkResult.Success -> {
                result.data?.let { data ->
                    data.trpProfileVM?.summaryInfo?.rtaUnifiedNo?.let {
                        viewModel.rtaDataStore.setEScooterVisitorRtaUnifiedId(it)
                        val rtaUnifiedBirthDate = data.trpProfileVM?.summaryInfo?.birthdate
                        // An empty string is stored when the profile has no birthdate.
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
                // Every non-success result, whatever its kind, is handed to the view model's error
                // parsing with its message.
                viewModel.parseErrorMessage(result.message)
            }
        }
    }
}
