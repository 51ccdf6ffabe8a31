/*
 * Holds the arguments for choosing a plate service center.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetServiceCenterListResponse

/**
 * The last three fields are var and start as null, so they can be set after construction.
 */
data class PlateCenterSelectionViewExtra(
    val userType: String,
    val serviceCenterType: String = "",
    var selectedCenter: GetServiceCenterListResponse? = null,
    var screenType: String? = null,
    var deliveryCategory: String? = null
)
