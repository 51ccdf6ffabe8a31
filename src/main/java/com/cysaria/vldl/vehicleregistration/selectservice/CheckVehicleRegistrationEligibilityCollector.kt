/*
 * Handles the vehicle registration eligibility result, which LoadActiveBasketCollector reaches
 * when no active basket exists. Eligible users continue to the individual-details check,
 * ineligible ones get their blockers parsed, and failures become an error state.
 */
package com.cysaria.vldl.vehicleregistration.selectservice

import android.util.Log
import com.cysaria.common.dao.vldl.VehicleRegistrationEligibility
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import kotlinx.coroutines.flow.FlowCollector

class CheckVehicleRegistrationEligibilityCollector(
    private val viewModel: SelectServiceVM,
) : FlowCollector<NetworkResult<VehicleRegistrationEligibility>> {
    override suspend fun emit(value: NetworkResult<VehicleRegistrationEligibility>) {
        Log.d("checkVehicleRegistrationEligibility", "$value")
        viewModel.updateLoaderState(false)
        when (value) {
            is NetworkResult.Success -> {
                Log.d("checkVehicleRegistrationEligibility", "${value.data}")
                // A null body counts as not eligible, so parseVRBlockers may receive null
                // blockers.
                if (value.data?.eligible == true) {
                    viewModel.checkIndividualDetails()
                } else {
                    viewModel.parseVRBlockers(value.data?.blockers)
                }
            }
            else -> viewModel.updateErrorState(value.asErrorEntity(), true)
        }
    }
}
