/*
 * Immutable snapshot of the renewal screen; its defaults for currentStep and the next-step title
 * match the values the CONFIRM_PLATE branch sets.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps

import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.R

data class RenewVehicleState(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val currentRenewServiceStep : Int = 1,
    val currentStep : Int = 1,
    val renewServiceNextStepString : Int = R.string.delivery_method_text
)
