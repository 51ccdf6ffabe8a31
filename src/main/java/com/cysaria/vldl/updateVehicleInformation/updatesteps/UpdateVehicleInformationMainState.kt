/*
 * Holds the loading flag, the current error and whether the error bottom sheet shows.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps

import com.cysaria.common.network.ErrorEntity

data class UpdateVehicleInformationMainState(
    val isLoading: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isShowErrorBottomSheet: Boolean = false,

)
