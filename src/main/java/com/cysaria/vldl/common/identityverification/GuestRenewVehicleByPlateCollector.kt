/*
 * Processes a guest's vehicle lookup by plate for renewal. An empty successful list shows the
 * no-vehicle-to-renew sheet. A non-empty list is saved to rtaDataStore. With more than one vehicle
 * it navigates to the vehicle chooser; with exactly one, that vehicle becomes VehicleManager's
 * selected vehicle and its details are fetched. A failure shows a traffic-file sheet or goes to
 * parseErrorMessage.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.manager.vldlmanagers.VehicleManager
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.vldl.checkUnlinkTrafficFile

import kotlinx.coroutines.flow.FlowCollector

class GuestRenewVehicleByPlateCollector(
    private val viewModel: IdentityVerificationsViewModel
) : FlowCollector<NetworkResult<List<VehicleLicenseResponse>>> {
    override suspend fun emit(vehicleListResult: NetworkResult<List<VehicleLicenseResponse>>) {
        viewModel.mainEvents.invoke(VLDLEvents.ResetLoader)

        val vehicleList = vehicleListResult.data
        // This exits early only for a success whose list size is 0. Because of the &&
        // short-circuit, a failure never evaluates the size and falls through to the when.
        if (vehicleListResult is NetworkResult.Success<List<VehicleLicenseResponse>> && vehicleListResult.data?.size.let {
                it!!.toInt()
            } <= 0) {
            BottomSheetType.NoVehicleToRenew.let {
                viewModel.mainEvents.invoke(VLDLEvents.ShowViolationSheet(it))
            }
            return
        }
        when (vehicleListResult) {
            is NetworkResult.Success -> {

                // After this guard, vehicleList is smart-cast to a non-null, non-empty list.
                if (vehicleList.isNullOrEmpty()) return
                val rtaDataStore = viewModel.rtaDataStore
                rtaDataStore.setVehicleList(vehicleList)
                if (vehicleList.size > 1) {
                    viewModel.renewVehicleMainScreenNavRoute.get().navigateTo(
                        viewModel.navController,
                        RenewVehicleExtra(moveToChooseVehicleListScreen = true, vehicleList = vehicleList)
                    )
                } else {
                    VehicleManager.getInstance()
                        .selectedVehicle = vehicleList.first()
                    viewModel.getGusetRenewVehicleDetails(vehicleList.first())
                }
            }

            else -> {
                // A null message is passed as an empty string. When checkUnlinkTrafficFile returns
                // a sheet type, the state shows that violation sheet and the generic error parse
                // is skipped.
                checkUnlinkTrafficFile(vehicleListResult.message ?: "")?.let { sheetType ->
                    viewModel._uiState.value =
                        viewModel.uiState.value.build {
                            vldlBottomSheetType = sheetType
                            showVehicleViolationSheet = true
                        }
                    return
                }
                viewModel.parseErrorMessage(vehicleListResult.message)
            }
        }
    }
}
