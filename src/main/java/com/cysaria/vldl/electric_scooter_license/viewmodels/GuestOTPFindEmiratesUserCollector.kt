/*
 * Handles the visitor lookup result in the guest OTP flow. A success whose profile carries an RTA
 * unified number stores that number and the birthdate in the view model's data store. It then asks
 * the view model to validate the guest user with a payload built from the same two fields.
 * Failures are logged and passed to the view model's error parser.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import android.util.Log
import com.cysaria.common.dao.vldl.eScooter.VisitorDetailsOnBoardingResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import kotlinx.coroutines.flow.FlowCollector

internal class FindEmiratesUserCollector(private val viewModel: GuestOTPViewModel) :
    FlowCollector<NetworkResult<VisitorDetailsOnBoardingResponse>> {

    override suspend fun emit(result1: NetworkResult<VisitorDetailsOnBoardingResponse>) {

        when (result1) {
            is NetworkResult.Success -> {
                val response = result1.data
                if (response != null) {
                    // Logs the full response at error level under the tag createVisitorAuth.
                    Log.e("createVisitorAuth", response.toString())

                    // Without a unified number nothing is stored or validated, so handling stops
                    // silently here.
                    if (response.trpProfileVM?.summaryInfo?.rtaUnifiedNo != null) {

                        response.trpProfileVM?.summaryInfo?.rtaUnifiedNo?.let {
                            viewModel.rtaDataStore.setEScooterVisitorRtaUnifiedId(it)
                        }
                        // Calling toString() on a null birthdate stores the literal text "null".
                        viewModel.rtaDataStore.setEScooterRtaUnifiedBirthdate(
                            response.trpProfileVM?.summaryInfo?.birthdate.toString()
                        )


                        viewModel.validateGuestUserEScooter(
                            LicensingAuthPayload(
                                response.trpProfileVM?.summaryInfo?.birthdate,
                                rtaUnifiedNo = response.trpProfileVM?.summaryInfo?.rtaUnifiedNo.toString()

                            ).toJsonWithNonNullValues()
                        )
                    }

                }
            }

            else -> {
                Log.e("parseErrorMessage", result1.message.toString())
                viewModel.parseErrorMessage(result1.message)
            }

        }
    }
}
