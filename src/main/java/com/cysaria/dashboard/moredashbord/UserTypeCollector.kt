/*
 * Stores each emitted traffic file number in the UI state, then starts the dashboard's data
 * fetches when the user qualifies.
 */
package com.cysaria.dashboard.moredashbord

import android.util.Log
import com.cysaria.common.cache.UserType
import kotlinx.coroutines.flow.FlowCollector

class UserTypeCollector(
    private val viewModel: MoreDashboardViewModel
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        viewModel._uiState.value = viewModel.uiState.value.build {
            trafficFileNumber = value
            trafficFileNumber = value
        }
        // These checks read the state just rebuilt above; a guest, or services still null or
        // empty, skips fetching for this emission.
        if (viewModel.uiState.value.usertType == UserType.LOGGED_IN.name && viewModel.uiState.value.services != null && !viewModel.uiState.value.services?.isEmpty()!!) {
            Log.e("trafficfile", viewModel.uiState.value.trafficFileNumber.toString())
            // The four fetches run only when isTfnNotLink() returns false.
            if (!viewModel.isTfnNotLink()){
                viewModel.getFinesCount()
                viewModel.getVehicleList()
                viewModel.getRenewDriverInfo()
                viewModel.getPlateNumber()
            }
        }
    }

}
