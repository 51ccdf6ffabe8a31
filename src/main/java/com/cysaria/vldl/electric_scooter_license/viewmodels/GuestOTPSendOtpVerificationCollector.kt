/*
 * Handles the OTP verification result: a failure goes to the view model's error parser, and a
 * success with data reads the stored visitor unified ID, logs it, then starts the visitor
 * enrollment request.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import android.util.Log
import com.cysaria.common.dao.vldl.eScooter.VisitorDetailsOnBoardingResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

internal class SendOtpVerificationCollector(private val viewModel: GuestOTPViewModel) :
    FlowCollector<NetworkResult<VisitorDetailsOnBoardingResponse>> {

    override suspend fun emit(result1: NetworkResult<VisitorDetailsOnBoardingResponse>) {
        if (result1 !is NetworkResult.Success) {
            viewModel.parseErrorMessage(result1.message)
        } else {
            if (result1.data != null) {
                // Calling first() suspends until the data store flow emits, then takes only that
                // one value.
                val rtaUnifiedId = viewModel.rtaDataStore.eScooterVisitorRtaUnifiedId.first()
                Log.e("rtaUnifiedId", rtaUnifiedId.toString())
                viewModel.visitorEnrollRequest()
            }

        }

    }

}
