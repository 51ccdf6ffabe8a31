/*
 * Handles the individual-details check, which CheckVehicleRegistrationEligibilityCollector
 * triggers once eligibility passes. If the user may register, a registration invoice is created.
 * Otherwise profile verification starts with the returned visa state name, and errors go to the
 * view model.
 */
package com.cysaria.vldl.vehicleregistration.selectservice

import android.util.Log
import com.cysaria.common.dao.vldl.VehicleRegistrationAllowed
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import kotlinx.coroutines.flow.FlowCollector

class CheckIndividualDetailsCollector(
    private val viewModel: SelectServiceVM
): FlowCollector<NetworkResult<VehicleRegistrationAllowed>> {
    override suspend fun emit(value: NetworkResult<VehicleRegistrationAllowed>) {
        Log.d("checkIndividualDetails", "$value")
        viewModel.updateLoaderState(false)
        when (value) {
            is NetworkResult.Success -> {
                Log.d("checkIndividualDetails", "${value.data?.allowedToRegister}")
                if (value.data?.allowedToRegister == true) {
                    viewModel.createVRInvoice()
                } else {
                    // A null body or null visa state passes null here.
                    viewModel.verifyProfile(value.data?.visaState?.name)
                }
            }

            else -> {
                viewModel.updateErrorState(value.asErrorEntity(), true)
            }
        }
    }
}
