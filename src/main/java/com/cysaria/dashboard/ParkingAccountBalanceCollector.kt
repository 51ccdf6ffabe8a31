package com.cysaria.dashboard

import com.cysaria.common.dao.ParkingAccountBalanceResponse
import com.cysaria.common.events.DashboardActionType
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps the parking balance result onto the parking card, converting from fils to AED.
 */
internal class ParkingAccountBalanceCollector(
    private val viewModel: DashboardViewModel
) : FlowCollector<NetworkResult<ParkingAccountBalanceResponse>> {
    override suspend fun emit(value: NetworkResult<ParkingAccountBalanceResponse>) {
        if (value is NetworkResult.Success) {
            value.data?.run {
                viewModel._uiState.value = (viewModel.uiState.value).build {
                    errorActionTypeList.remove(DashboardActionType.PARKING)
                    //balanceAmount from module is in fils
                    //exchange rate from fils to AED Is /100 so here we need to convert it to Proper AED
                    parkingBalance =
                        if (balanceAmount > 0.0) String.format("%.2f", balanceAmount / 100)
                        else "0"
                }
                // The parking home-screen widget shows the stored balance.
                viewModel.rtaDataStore.setParkingBalance(viewModel.uiState.value.parkingBalance.orEmpty())
            }
            // Runs even when data is null, so the card refreshes without its error flag being
            // touched.
            viewModel.updateDashboardCardsList(DashboardActionType.PARKING, true)
        } else {
            viewModel._uiState.value = (viewModel.uiState.value).build {
                errorActionTypeList.add(DashboardActionType.PARKING)
                parkingBalance = ""
            }
            viewModel.updateDashboardCardsList(DashboardActionType.PARKING, true)
        }
    }
}
