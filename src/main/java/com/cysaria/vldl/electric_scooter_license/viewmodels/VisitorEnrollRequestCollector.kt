/*
 * Handles the profile result of a visitor enrollment. On a success with data, it stores the
 * unified number when present and the birthdate, waits five seconds and then looks the user up by
 * otpFlowType. Any other result goes to the error parser.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import com.cysaria.common.dao.vldl.eScooter.ProfileResponse
import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class VisitorEnrollRequestCollector(
    private val viewModel: EScooterIdentityVerificationVisitorViewModel
) : FlowCollector<NetworkResult<ProfileResponse?>> {

    override suspend fun emit(value: NetworkResult<ProfileResponse?>) {
        when (value) {
            is NetworkResult.Success -> {
                // Null data ends the branch with nothing stored and no lookup.
                value.data ?: return

                val rtaUnifiedNo =
                    value.data?.individualProfileDocument?.summaryInfo?.rtaUnifiedNo
                if (rtaUnifiedNo != null) {
                    viewModel.rtaDataStore.setEScooterVisitorRtaUnifiedId(
                        id = rtaUnifiedNo
                    )
                }
                val birthDate = value.data?.individualProfileDocument?.summaryInfo?.birthdate

                // A missing birthdate is stored as an empty string.
                viewModel.rtaDataStore.setEScooterRtaUnifiedBirthdate(birthDate.orEmpty())
                // delay can be cancelled, so if the collecting coroutine is cancelled during these
                // 5000 ms the lookup never runs.
                delay(5000)
                // This uses the same branching as SendOtpVerificationCollector, and any other flow
                // type ends here without a lookup.
                if (viewModel.navArguments.otpFlowType == "EMIRATE_ID") {
                    viewModel.findEmiratesUser()
                } else if (viewModel.navArguments.otpFlowType == "VISITOR") {
                    viewModel.findVisitor()
                }
            }

            else -> {
                viewModel.parseErrorMessage(value.message)
            }
        }
    }

}
