/*
 * Immutable screen state; its defaults mean not loading, with no error and no error sheet.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod

import com.cysaria.common.network.ErrorEntity

data class RenewVLDeliveryCenterState(
    val isLoading: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isShowErrorBottomSheet: Boolean = false
)
