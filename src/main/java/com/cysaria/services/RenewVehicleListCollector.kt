/*
 * Handles the renew flow's vehicle-list result after hiding the loader. A non-empty list either
 * opens the vehicle chooser or sets up the single vehicle. An empty or null list shows the
 * no-vehicle-to-renew sheet. Failures are parsed unless the unlinked-traffic-file check claims
 * them.
 */
package com.cysaria.services

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

class RenewVehicleListCollector(private val viewModel: ServicesViewModel) : FlowCollector<NetworkResult<List<VehicleLicenseResponse>>> {
    override suspend fun emit(value: NetworkResult<List<VehicleLicenseResponse>>) {
        // The loader goes off before the result is checked, so it is cleared on success and
        // failure alike.
        viewModel.hideLoader()
        if (value is NetworkResult.Success) {
            val data = value.data
            // A null list on Success is treated as empty here, so the isNullOrEmpty check below is
            // only reached with a non-null list.
            if ((value.data?.size ?: 0) > 0) {
                if (!data.isNullOrEmpty()) {
                    // Two or more vehicles (for example, 3) go to the chooser with the whole list,
                    // and exactly one stays on this screen.
                    if (data.size > 1) {
                        viewModel.renewVehicleMainScreenNavRoute.get()
                            .navigateTo(viewModel.navController, RenewVehicleExtra(moveToChooseVehicleListScreen = true, vehicleList = data))
                    } else {
                        // UI state is built with the single vehicle before its active journey is
                        // loaded by chassis number.
                        viewModel._uiState.value = viewModel.uiState.value.build(singleVehicleBuilder(data))
                        viewModel.loadActiveByChassisNumber()
                    }
                }
            } else {
                viewModel._uiState.value = viewModel.uiState.value.build(BuildBottomSheetTypeAction(BottomSheetType.NoVehicleToRenew))
            }
        } else if (!viewModel.checkUnlinkedTrafficFile(value.message)) {
            viewModel.parseErrorMessage(value.message)
        }
    }
}
