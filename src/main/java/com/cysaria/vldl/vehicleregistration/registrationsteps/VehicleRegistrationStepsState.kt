/*
 * Holds the registration steps screen state: loading and error-sheet flags, the error to show, the
 * active step's code and position, and the string resource naming the next step.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps

import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.R

data class VehicleRegistrationStepsState(
    var isLoading: Boolean = false,
    var isShowErrorBottomSheet :Boolean=false,
    var errorEntity : ErrorEntity? = null,
    var currentRegistrationServiceStep: Int=0,
    var currentStep:Int = 0,
    var registrationServiceNextStepString: Int = R.string.delivery_method_text,
    var vehicleRegistrationExtra: VehicleRegistrationExtra? = null,

    )
