/*
 * Turns the user-plates result into a plate count and hands that count to the view model's plates
 * element.
 */
package com.cysaria.dashboard.moredashbord

import com.cysaria.common.dao.platesFeature.UserPlatesResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

class PlateNumberCollector(private val viewModel: MoreDashboardViewModel) :
    FlowCollector<NetworkResult<UserPlatesResponse>> {

    override suspend fun emit(value: NetworkResult<UserPlatesResponse>) {
        // The count is the size of userPlates as text, so three plates give "3"; a failure or a
        // null data or list gives an empty string.
        val numberOfPlates = if (value is NetworkResult.Success) {
            value.data?.userPlates?.size?.toString() ?: ""
        } else {
            ""
        }
        viewModel.updatePlatesElement(numberOfPlates)
    }
}
