/*
 * Data class bundling screen state: loading and error values, a vehicle list and selected vehicle,
 * sheet visibility flags and two cancel-registration responses.
 */
package com.cysaria.vldl.cancel_vehicle_registration.selectVehiclePlates

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.VehicleListResponse

/**
 * Every field has a default, so the no-argument constructor gives the starting state; most fields
 * are var and can change in place, not only through copy.
 */
data class SelectVehiclePlateState(
    var loader: Boolean = false,
    var errorMsg: String = "",
    var isRemoteErrorSheetVisible: Boolean? = null,
    val vehicleList: List<VehicleListResponse>? = null,
    val selectedVehicle: VehicleListResponse? = null,
    var cancelJourneyServiceType: String = "",
    var isInspectionSheetVisible: Boolean = false,
    var isInsuranceSheetVisible: Boolean = false,
    val loadJourneyForCancelRegistration: ApplicationResponseCancelRegistration? = null,
    var isCancelRegistrationResumeApplicationBottomSheetAppear: Boolean = false,
    var initiateJourneyResponse: ApplicationResponseCancelRegistration? = null
)
