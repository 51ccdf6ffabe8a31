/*
 * Turns each vehicle-licence network result into a dashboard UI state update, plus a card-list
 * update for the vehicle licence card. A success with vehicles picks the licence that expires
 * earliest and fills its expiry date and plate. A success with no vehicles marks NoVehicleToRenew.
 * Any other result marks Error and records the type in errorActionTypeList.
 */
package com.cysaria.dashboard

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.events.DashboardActionType
import com.cysaria.common.network.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

internal class VehiclesListCollector(
    private val dashboardViewModel: DashboardViewModel,
) : FlowCollector<NetworkResult<List<VehicleLicenseResponse>>> {
    override suspend fun emit(result: NetworkResult<List<VehicleLicenseResponse>>) {
        when (result) {
            is NetworkResult.Success -> {
                dashboardViewModel.updateDashboardCardsList(DashboardActionType.VEHICLE_LICENSE, true)
                // A null data list counts as size zero and takes the empty branch.
                if ((result.data?.size ?: 0) > 0) {
                    // Vehicle whose licence expires first
                    val selectedVehicle = result.data?.filter {
                        it.licenseSummary?.expiryDate != null
                    }?.sortedBy { it.licenseSummary?.expiryDate }
                        ?.firstOrNull()
                    dashboardViewModel._uiState.value = dashboardViewModel.uiState.value.build {
                        errorActionTypeList.remove(DashboardActionType.VEHICLE_LICENSE)
                        // If every vehicle lacked an expiry date, selectedVehicle is null and
                        // these three fields fall back to empty strings.
                        vlExpireDate = selectedVehicle?.licenseSummary?.expiryDate ?: ""
                        plateCode = selectedVehicle?.plateSummary?.plateNumberDetails?.plateCategory?.plateCode?.name ?: ""
                        plateNumber = selectedVehicle?.plateSummary?.plateNumberDetails?.plateNumber ?: ""
                    }
                } else {
                    dashboardViewModel._uiState.value = dashboardViewModel.uiState.value.build {
                        vlExpireDate = ""
                        vehicleLicenseStatus = BottomSheetType.NoVehicleToRenew
                    }
                }
            }

            else -> {
                // Any non-success result lands here, and the card-list update runs after the state
                // change, the reverse of the success path.
                dashboardViewModel._uiState.value = dashboardViewModel.uiState.value.build {
                    vehicleLicenseStatus = BottomSheetType.Error
                    errorActionTypeList.add(DashboardActionType.VEHICLE_LICENSE)
                    vlExpireDate = ""
                }
                dashboardViewModel.updateDashboardCardsList(DashboardActionType.VEHICLE_LICENSE, true)
            }
        }
    }
}
