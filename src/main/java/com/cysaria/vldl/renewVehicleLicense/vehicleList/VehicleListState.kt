/*
 * Bundles the vehicle list screen's flags, error, selected vehicle with its details, blockers and
 * renewal extras into one immutable value.
 */
package com.cysaria.vldl.renewVehicleLicense.vehicleList

import com.cysaria.common.dao.vldl.VehicleDetailsResponse
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.network.ErrorEntity

/**
 * All fields default to false or null, so the no-argument instance shows no loading and no sheets,
 * and proceed stays disabled.
 */
data class VehicleListState(
    val isLoading: Boolean = false,
    val showViolationSheet: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val proceedEnabled: Boolean = false,
    val selectedVehicle: VehicleLicenseResponse? = null,
    val listBlockers: List<String>? = null,
    val detailsSelectedVehicle:VehicleDetailsResponse? = null,
    val showCancelJourneyBottomSheet:Boolean = false,
    val renewVehicleExtra: RenewVehicleExtra? = null
)
