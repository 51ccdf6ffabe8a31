/*
 * Screen state for choosing a vehicle: loading and error-sheet flags, two vehicle lists and the
 * selected item.
 */
package com.cysaria.vldl.managevehicle.v2.select

import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.network.ErrorEntity

data class ManageChooseVehicleUiState(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val registeredVehicleList: List<VehicleLicenseResponse>? = null,
    val unRegisteredVehicleList: List<VehicleLicenseResponse>? = null,
    val selectedVehicleItem: VehicleLicenseResponse? = null
) {
    /**
     * Null and empty lists count alike; true only when both lists are.
     */
    fun isVehicleListEmpty(): Boolean {
        return registeredVehicleList.isNullOrEmpty() && unRegisteredVehicleList.isNullOrEmpty()
    }
}
