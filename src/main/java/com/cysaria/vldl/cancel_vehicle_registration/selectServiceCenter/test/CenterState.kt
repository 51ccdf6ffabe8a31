/*
 * Carries the service-center picker's state: loading and error status, the choice between list and
 * map, fetched centers, coordinates, language and the center picked for details.
 */
package com.cysaria.vldl.cancel_vehicle_registration.selectServiceCenter.test

import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetServiceCenterListResponse
import com.cysaria.common.network.ErrorEntity

/**
 * The coordinates are nullable but default to fixed values; the list view is on at the start and
 * no centers are loaded.
 */
data class CenterState(
    var isLoading: Boolean = false,
    var errorEntity: ErrorEntity? = null,
    var isShowErrorMessage: Boolean = false,
    var showMapAfter :Boolean=false,
    var isCenterListView : Boolean = true,
    var listCenters : List<GetServiceCenterListResponse> = emptyList(),
    val currentLongitude: Double?=55.271108,
    val currentLatitude: Double?=25.204643,
    var language: String = "en",
    var showDetailsCenter :Boolean=false,
    var selectedCenter:GetServiceCenterListResponse?=null

    )
