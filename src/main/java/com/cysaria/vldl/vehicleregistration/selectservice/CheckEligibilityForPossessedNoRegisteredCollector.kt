/*
 * Handles the eligibility check for registering a possessed vehicle that has no registration yet.
 * An eligible answer moves straight to creating a possession invoice. An ineligible or empty
 * answer passes the blockers to the view model to parse, and network failures become an error
 * state.
 */
package com.cysaria.vldl.vehicleregistration.selectservice

import android.util.Log
import com.cysaria.common.dao.vldl.VehicleRegistrationEligibility
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import kotlinx.coroutines.flow.FlowCollector

class CheckEligibilityForPossessedNoRegisteredCollector(
    private val viewModel: SelectServiceVM
): FlowCollector<NetworkResult<VehicleRegistrationEligibility>> {
    override suspend fun emit(value: NetworkResult<VehicleRegistrationEligibility>) {
        Log.d("checkEligibilityForPossessedNoRegistered", "$value")
        viewModel.updateLoaderState(false)
        when (value) {
            is NetworkResult.Success -> {
                Log.d("checkEligibilityForPossessedNoRegistered", "${value.data}")
                // Only an explicit true counts; false or a null body falls to the blocker branch.
                if (value.data?.eligible == true) {
                    viewModel.createPossessionInvoice()
                } else {
                    viewModel.parseVRBlockers(value.data?.blockers)
                }
            }

            else -> {
                viewModel.updateErrorState(value.asErrorEntity(), true)
            }
        }
    }
}
