/*
 * Handles the result of cancelling the active vehicle registration basket. After a successful
 * cancel the bottom sheet is reset, and the journey resumes in one of two ways chosen by the
 * basket's activePhase. Any failure is shown as an error by the view model.
 */
package com.cysaria.vldl.vehicleregistration.selectservice

import android.util.Log
import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationActivePhase
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import kotlinx.coroutines.flow.FlowCollector

class CancelVRJourneyCollector(
    private val viewModel: SelectServiceVM,
) : FlowCollector<NetworkResult<LoadBasketResponse>> {
    override suspend fun emit(value: NetworkResult<LoadBasketResponse>) {
        Log.d("checkIndividualDetails", "$value")
        viewModel.updateLoaderState(false)
        when (value) {
            is NetworkResult.Success -> {
                Log.d("cancelVRJourney", "${value.data}")
                viewModel.resetBottomSheet()
                // If activePhase equals DOCUMENT_VERIFICATION's name, profile verification starts.
                // Any other value, or null data, creates a new registration invoice.
                if (value.data?.activePhase == VehicleRegistrationActivePhase.DOCUMENT_VERIFICATION.name) {
                    viewModel.verifyProfile("")
                } else {
                    viewModel.createVRInvoice()
                }
            }
            else -> {
                viewModel.updateErrorState(value.asErrorEntity(), true)
            }
        }
    }
}
