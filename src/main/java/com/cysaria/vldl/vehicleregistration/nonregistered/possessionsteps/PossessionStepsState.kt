/*
 * Holds the possession steps screen state: loading and error-sheet flags, the current service step
 * code with its progress index, and the string resource for the next-step label.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps

import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.R

/**
 * The fields are var, but the view model replaces the whole object through copy instead of
 * changing fields.
 */
data class PossessionStepsState(
    var isLoading: Boolean = false,
    //region error
    var isShowErrorBottomSheet: Boolean = false, var errorEntity: ErrorEntity? = null, //endregion
    var currentRegistrationServiceStep: Int = 0,
    var currentStep: Int = 0,
    var registrationServiceNextStepString: Int = R.string.payment_summary_text,
    var vehicleRegistrationExtra: VehicleRegistrationExtra? = null
)
