/*
 * Holds the state for cancelling a vehicle registration: a loading flag, an error message,
 * visibility flags for several bottom sheets, the fetched vehicle list with the chosen vehicle,
 * and two application responses.
 */
package com.cysaria.vldl.cancel_vehicle_registration.main

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.VehicleListResponse

/**
 * Every field has a default, so the no-argument constructor gives the starting state. The var
 * fields can be reassigned in place, while the val fields change only through copy().
 * isRemoteErrorSheetVisible starts as null, which is distinct from false.
 */
data class CancelVehicleRegistrationState(
    var loader: Boolean = false,
    var errorMsg: String = "",
    var isRemoteErrorSheetVisible: Boolean? = null,

    val vehicleList: List<VehicleListResponse>? =null,
    val selectedVehicle: VehicleListResponse?= null,

    var cancelJourneyServiceType: String = "",
    var isInspectionSheetVisible: Boolean=false,
    var isInsuranceSheetVisible: Boolean=false,


    val loadJourneyForCancelRegistration: ApplicationResponseCancelRegistration? =null,
    var isCancelRegistrationResumeApplicationBottomSheetAppear: Boolean = false,

    var initiateJourneyResponse : ApplicationResponseCancelRegistration? = null
)
