package com.cysaria.dashboard.moredashbord

import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each vehicle-list result onto the dashboard state: success with vehicles, success with
 * none, or any non-success result.
 */
class VehicleListCollector(
    private val viewModel: MoreDashboardViewModel
) : FlowCollector<NetworkResult<List<VehicleLicenseResponse?>?>> {


    override suspend fun emit(value: NetworkResult<List<VehicleLicenseResponse?>?>) {
        // Runs before the result is inspected, so it happens for success, empty and error results
        // alike; a success fills the card again once its vehicle is stored.
        viewModel.updateVehicleElement()

        if (value is NetworkResult.Success) {
            val list = value.data
            val size = list?.size
            // A null list and an empty list both fall through to the no-vehicle state.
            if (size!=null && size > 0) {

                // Keep only vehicles whose license has an expiry date, then take the first after sorting
                val validVehicles = list?.filterNotNull()?.filter {
                    it?.licenseSummary?.expiryDate != null
                }

                // Only the first vehicle under VehicleLicenseExpiryComparator is shown; if no vehicle has an
                // expiry date, smartVehicle is null.
                val smartVehicle = validVehicles?.sortedWith(VehicleLicenseExpiryComparator<VehicleLicenseResponse>())?.firstOrNull()

                val vehicle = smartVehicle?.vehicleSummaryInfo
                val manufacturer = vehicle?.manufacturer
                // An empty string stands in when no vehicle qualified, so the builder always gets
                // a non-null date.
                val expiryDate = smartVehicle?.licenseSummary?.expiryDate ?: ""

                viewModel._uiState.value = viewModel.uiState.value.build(
                    VehicleListSuccessUpdate(
                        expiryDate,
                        smartVehicle,
                        manufacturer
                    )
                )
                viewModel.updateVehicleElement()

            } else {
                viewModel._uiState.value =
                    viewModel.uiState.value.build(VehicleListNoVehicleUpdate)
            }
        } else {
            // Any result that is not Success, including loading states, shows the vehicle error
            // state.
            viewModel._uiState.value =
                viewModel.uiState.value.build(VehicleListErrorUpdate)
        }
    }
}
