/*
 * Holds the immutable UI state for center selection: loading and error flags, the registration
 * extra, and the centers twice, as raw responses and as mapped place models.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.selectcenter

import com.cysaria.common.dao.place.CommonPlaceModel
import com.cysaria.common.dao.vldl.vehicleregistration.CentersResponse
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.network.ErrorEntity

/**
 * Every field has a default, so SelectCenterState() is an idle, error-free state with empty lists.
 */
data class SelectCenterState(
    val isLoading: Boolean = false,
    val isShowErrorMessage:Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val vehicleRegistrationExtra: VehicleRegistrationExtra = VehicleRegistrationExtra(),
    val listCenters: List<CommonPlaceModel> = arrayListOf(),
    val centerList: List<CentersResponse> = arrayListOf()
)
