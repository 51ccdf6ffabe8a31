/*
 * Handles the violation info result: a success passes its data to the view model's violation state
 * update, and any other result goes to the error parser.
 */
package com.cysaria.vldl.international_driver_license

import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

// Stores the fetched violation info or reports the error.
internal class ViolationInfoCollector(
    private val viewModel: InternationalDrivingLicenseViewModel,
) : FlowCollector<NetworkResult<ViolationsInfo>> {
    override suspend fun emit(value: NetworkResult<ViolationsInfo>) {
        // This collector does not touch the loading state.
        when (value) {
            is NetworkResult.Success -> {
                viewModel.updateViolationInfoState(
                    data = value.data,
                )
            }
            else -> viewModel.parseErrorMessage(value.message)
        }
    }
}
