/*
 * Holds the courier step's UI state, which by default is not loading and has no error or profile.
 */
package com.cysaria.vldl.replaceVehicleLicense.steps.courierMethod

import com.cysaria.common.dao.UserProfile
import com.cysaria.common.network.ErrorEntity

data class CourierMethodState(
    val isLoading: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isShowErrorBottomSheet: Boolean = false,
    val profile: UserProfile? = null
)
