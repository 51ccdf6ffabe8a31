/*
 * Holds the immutable UI state for the center selection screen; the screen reads only the error
 * flag, error entity and string blockers, which drive its error bottom sheet.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod.selectCenter

import com.cysaria.common.dao.place.CommonPlaceModel
import com.cysaria.common.dao.vldl.vehicleregistration.CentersResponse
import com.cysaria.common.network.ErrorEntity

data class RenewVLSelectCenterState(
    val isLoading: Boolean = false,
    val isShowErrorMessage: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val listCenters: List<CommonPlaceModel> = ArrayList(),
    val centerList: List<CentersResponse> = ArrayList(),
    val stringBlockers: List<String>? = listOf()
)
