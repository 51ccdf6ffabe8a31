/*
 * Immutable UI state for the updated-vehicle-info step; the view model changes it only through
 * copy, so these defaults describe the idle screen.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.updatedInfo

import com.cysaria.common.network.ErrorEntity

data class UpdatedVehicleInfoState(
    val isLoading: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val showErrorBottomSheet: Boolean = false,
    val proceedBtnEnabled: Boolean = true,
    val listBlockers: List<String>? = null
)
