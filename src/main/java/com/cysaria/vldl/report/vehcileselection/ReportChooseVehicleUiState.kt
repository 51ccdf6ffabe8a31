/*
 * Holds one immutable snapshot of the vehicle selection screen: loading flags, an optional error
 * for a bottom sheet, navigation triggers, the registered and unregistered vehicle lists, and the
 * chosen vehicle.
 */
package com.cysaria.vldl.report.vehcileselection

import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.navigation.vehicleReport.VehicleReportPaymentResultScreenExtra

data class ReportChooseVehicleUiState(
    val isLoading: Boolean = false,
    val isLoadingPartially: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val moveToNextScreen: Boolean = false,
    val moveToPaymentResultScreen: VehicleReportPaymentResultScreenExtra? = null,
    val registeredVehicleList: List<VehicleLicenseResponse>? = null,
    val unRegisteredVehicleList: List<VehicleLicenseResponse>? = null,
    val selectedVehicleItem: VehicleLicenseResponse? = null
) {
    /**
     * True only when both lists are null or empty, so a null list counts as empty; registered null
     * with unregistered empty gives true.
     */
    val isVehicleListEmpty: Boolean
        get() =
            registeredVehicleList.isNullOrEmpty() && unRegisteredVehicleList.isNullOrEmpty()
}
