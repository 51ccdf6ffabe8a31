/*
 * Holds an immutable snapshot of the confirm-plate screen: loading, error, button and application
 * data. Every field has a default, so an empty constructor gives the idle starting state.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.confirmPlates

import com.cysaria.common.dao.vldl.renewVehicle.RenewVLApplication
import com.cysaria.common.dao.vldl.renewVehicle.VehicleInfoDetails
import com.cysaria.common.dao.vldl.vehicleregistration.PlateInfo
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.dao.VehicleRenewStatus

/**
 * Nullable fields stay null until data is loaded, while availableDeliveryMethod starts as an empty
 * list and vehicleRenewStatus starts at GENERAL.
 */
data class ConfirmPlateState(
    val isLoading: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isShowErrorBottomSheet: Boolean = false,
    val proceedEnabled: Boolean = false,
    val currentVLApplication: RenewVLApplication? = null,
    val plateInfo: PlateInfo? = null,
    val vehicleInfoDetails: VehicleInfoDetails? = null,
    val basketReference: String? = null,
    val applicationRefNo: String? = null,
    val blockers: List<String>? = null,
    val availableDeliveryMethod: List<String> = emptyList(),
    val changePlateButtonVisibility: Boolean = false,
    val vehicleRenewStatus: VehicleRenewStatus = VehicleRenewStatus.GENERAL,
    val timeOutError: Boolean = false
)
