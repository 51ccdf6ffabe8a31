/*
 * Holds the screen state for choosing a vehicle in the replace-licence flow: the selected vehicle,
 * loading and error flags, which bottom sheet to show, and renewal and vehicle detail data; every
 * field is a val, so a change means a new instance, for example through copy.
 */
package com.cysaria.vldl.replaceVehicleLicense.steps.vehicleslist

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.dao.vldl.VehicleDetailsResponse
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLBasketResponse
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.network.ErrorEntity

/**
 * The defaults give the starting state: no vehicle selected, proceed off, not loading, no error
 * shown, Info sheet type and both sheets hidden. listBlockers starts as an empty list, but its
 * type also lets it be null, so code reading it must handle both cases.
 */
data class VehicleListState(
    val selectedVehicle: VehicleLicenseResponse? = null,
    val proceedEnabled: Boolean = false,
    val isLoading: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isShowErrorMessage: Boolean = false,
    val vldlBottomSheetType: BottomSheetType = BottomSheetType.Info,
    val showViolationSheet: Boolean = false,
    val renewVLExtraData: RenewVehicleExtra = RenewVehicleExtra(),
    val showCancelJourneyRenewVLBottomSheet: Boolean = false,
    val renewVLBasketResponse: RenewVLBasketResponse? = null,
    val listBlockers: List<String>? = emptyList(),
    val vehicleDetailsResponse: VehicleDetailsResponse? = null
)
