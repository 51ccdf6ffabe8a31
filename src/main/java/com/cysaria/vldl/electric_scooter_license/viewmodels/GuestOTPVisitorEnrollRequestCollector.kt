/*
 * Handles the visitor enrolment profile response. A success stores the unified id and birthdate in
 * rtaDataStore, waits, then starts the lookup chosen by arguments.otpFlowType. Any other result
 * goes to the view model's error parsing.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import com.cysaria.common.dao.vldl.eScooter.ProfileResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class VisitorEnrollRequestCollector(
    private val viewModel: GuestOTPViewModel
) : FlowCollector<NetworkResult<ProfileResponse>> {
    override suspend fun emit(value: NetworkResult<ProfileResponse>) {
        when(value){
            is NetworkResult.Success -> {
                // A success with null data returns here, storing nothing and starting no lookup.
                val response = value.data ?: return
                response.individualProfileDocument?.summaryInfo?.rtaUnifiedNo?.let { viewModel.rtaDataStore.setEScooterVisitorRtaUnifiedId(it) }
                // The birthdate is saved unconditionally, so a missing one is stored as the text
                // "null".
                viewModel.rtaDataStore.setEScooterRtaUnifiedBirthdate(response.individualProfileDocument?.summaryInfo?.birthdate.toString())

                // Wait 5 seconds before the follow-up lookup
                delay(5000)

                // Any otpFlowType other than these two values starts no lookup.
                if (viewModel.arguments.otpFlowType == "EMIRATE_ID") {
                    viewModel.findEmiratesUser()
                } else if (viewModel.arguments.otpFlowType == "VISITOR") {
                    viewModel.findVisitor()
                }
            }

            else -> {
                viewModel.parseErrorMessage(value.message)
            }
        }
    }
}
