/*
 * Handles each network result carrying a visitor onboarding response for
 * EScooterIdentityVerificationVisitorViewModel. On a success that has data, it reads the stored
 * unified id once and either starts enrollment or looks the user up by otpFlowType. Any other
 * result goes to the view model's error parser.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import android.util.Log

import com.cysaria.common.dao.vldl.eScooter.VisitorDetailsOnBoardingResponse
import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class SendOtpVerificationCollector(
    private val viewModel: EScooterIdentityVerificationVisitorViewModel
) : FlowCollector<NetworkResult<VisitorDetailsOnBoardingResponse?>> {

    override suspend fun emit(value: NetworkResult<VisitorDetailsOnBoardingResponse?>) {
        when (value) {
            is NetworkResult.Success -> {
                // A success with null data ends here silently, with no error shown and no further
                // call.
                value.data ?: return
                // first() reads only the currently stored value and then stops collecting, so
                // later changes to the id don't re-run this branch.
                val rtaUnifiedId = viewModel.rtaDataStore.getEScooterVisitorRtaUnifiedId().first()
                Log.e("rtaUnifiedId", rtaUnifiedId.toString())
                if (rtaUnifiedId == 0L) {

                    viewModel.visitorEnrollRequest()
                } else {
                    // An otpFlowType other than these two strings ends the success branch with no
                    // call.
                    if (viewModel.navArguments.otpFlowType == "EMIRATE_ID") {
                        viewModel.findEmiratesUser()
                    } else if (viewModel.navArguments.otpFlowType == "VISITOR") {
                        viewModel.findVisitor()
                    }
                }
            }

            else -> {
                viewModel.parseErrorMessage(value.message)
            }
        }
    }

}
