/*
 * Carries the state of a vehicle step flow as one immutable value; every field has a default, so
 * the bare constructor yields a starting state, and data-class copy changes some fields while
 * keeping the rest.
 */
package com.cysaria.vldl.managevehicle.v2

import com.cysaria.common.dao.vldl.VehicleDetailsResponse
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLBasketResponse
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.network.ErrorEntity

data class ManageVehicleMainUiState(
    val chassisNumber: String? = null,
    val steps: List<ManageVehicleViewStep>? = null,
    val currentStepEnum: ManageVehicleViewStep? = null,
    val currentStepNumber: Int? = null,
    val trafficFileNumber: String? = null,
    val renewVehicleBottomSheet: Boolean = false,
    val vehicleLicenseResponse: VehicleLicenseResponse? = null,
    val vehicleDetailsResponse: VehicleDetailsResponse? = null,
    val showCancelJourneyRenewVLBottomSheet: Boolean = false,
    val renewVLBasketResponse: RenewVLBasketResponse? = null,
    val isLoading: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isShowErrorBottomSheet: Boolean = false,
    val listBlockers: List<String>? = emptyList(),
    val renewVehicleExtra: RenewVehicleExtra = RenewVehicleExtra()
)
