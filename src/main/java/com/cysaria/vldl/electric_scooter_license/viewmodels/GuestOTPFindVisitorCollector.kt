/*
 * Handles a visitor lookup result the same way as the Emirates user lookup, but without logging. A
 * success that carries an RTA unified number saves the number and birthdate to the data store,
 * then triggers guest validation with a payload of both. A failed call goes to the view model's
 * error parser.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import com.cysaria.common.dao.vldl.eScooter.VisitorDetailsOnBoardingResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import kotlinx.coroutines.flow.FlowCollector

internal class FindVisitorCollector(private val viewModel: GuestOTPViewModel) :
    FlowCollector<NetworkResult<VisitorDetailsOnBoardingResponse>> {
    override suspend fun emit(result1: NetworkResult<VisitorDetailsOnBoardingResponse>) {
        when (result1) {
            is NetworkResult.Success -> {
                val response = result1.data
                if (response != null) {
                    // Null data or a missing unified number ends the handling with no state change
                    // and no error shown.
                    if (response.trpProfileVM?.summaryInfo?.rtaUnifiedNo != null) {

                        response.trpProfileVM?.summaryInfo?.rtaUnifiedNo?.let {
                            viewModel.rtaDataStore.setEScooterVisitorRtaUnifiedId(it)
                        }
                        // A null birthdate becomes the text "null" here, while the payload below
                        // receives it as null.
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
                viewModel.parseErrorMessage(result1.message)
            }

        }
    }
}
