/*
 * Bundles one state snapshot: a loading flag, error text, a vehicle list with an optional selected
 * entry, optional violations info and a phase string.
 */
package com.cysaria.vldl.changeVehicleOwnership.main

import com.cysaria.common.dao.vldl.changeVehicleOwnership.VehicleDataResponseVehicleOwnershipResponse
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo

/**
 * errorMsg and isRemoteErrorSheetVisible are var, so they change without copy(); the sheet flag
 * starts null, distinct from false, and currentActivePhase starts empty, not null.
 */
data class VehicleListForTransferOwnerShipState(
    val loader:Boolean = false,
    var errorMsg: String = "",
    var isRemoteErrorSheetVisible: Boolean? = null,
    val selectedVehicle: VehicleDataResponseVehicleOwnershipResponse? = null,
    val vehicleList:List<VehicleDataResponseVehicleOwnershipResponse> = ArrayList(),
    val finesAndViolation: ViolationsInfo? = null,
    val currentActivePhase: String? = ""
)
