/*
 * Holds one screen's state for choosing a cancel-registration service: a loading flag, error text,
 * three sheet-visibility flags, and the fines and journey-start responses.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseService

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.LoadFinesInfoCancelRegistrationResponse

/**
 * Every field has a default, so a no-argument instance is the empty starting state; the
 * remote-error flag alone is nullable and starts as null, not false.
 */
data class ChooseServiceForCancelRegistrationScreenState(
    var loader: Boolean = false,
    var errorMsg: String = "",
    var isRemoteErrorSheetVisible: Boolean? = null,
    var vehicleViolation: LoadFinesInfoCancelRegistrationResponse? = null,
    var isInsuranceSheetVisible: Boolean = false,
    var isInspectionSheetVisible: Boolean = false,
    var initiateJourneyResponse: ApplicationResponseCancelRegistration? = null,
)
