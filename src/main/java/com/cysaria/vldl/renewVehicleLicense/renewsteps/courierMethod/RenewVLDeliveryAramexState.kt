/*
 * Immutable snapshot for the Aramex delivery screen: the loading flag, the error sheet's
 * visibility and error, and an optional profile.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.courierMethod

import com.cysaria.common.dao.UserProfile
import com.cysaria.common.network.ErrorEntity

data class RenewVLDeliveryAramexState (
    val isLoading: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isShowErrorBottomSheet: Boolean = false,
    val profile: UserProfile? = null
)
