/*
 * Turns the driver-info network result into state: Success stores the data through
 * DriverInfoLoaded, and any other result applies DriverInfoMissing. Both paths then call
 * updateDashboardCardsList with DRIVER_LICENSE and true, so the card updates whether or not the
 * lookup succeeded.
 */
package com.cysaria.dashboard

import com.cysaria.common.dao.vldl.GetDriverInfoDashboardResponse
import com.cysaria.common.events.DashboardActionType
import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

internal class DriverInfoCollector(private val viewModel: DashboardViewModel) :
    FlowCollector<NetworkResult<GetDriverInfoDashboardResponse>> {
    override suspend fun emit(value: NetworkResult<GetDriverInfoDashboardResponse>) {
        if (value is NetworkResult.Success) {
            // Here apply only makes data the receiver; data may be null, and DriverInfoLoaded
            // accepts null.
            value.data.apply {
                viewModel._uiState.value = viewModel.uiState.value.build(
                    DriverInfoLoaded(
                        (this)
                    )
                )
                viewModel.updateDashboardCardsList(DashboardActionType.DRIVER_LICENSE, true)

            }

        }
        else {
            viewModel._uiState.value =
                viewModel.uiState.value.build(DriverInfoMissing)
            viewModel.updateDashboardCardsList(DashboardActionType.DRIVER_LICENSE, true)

        }
    }
}
