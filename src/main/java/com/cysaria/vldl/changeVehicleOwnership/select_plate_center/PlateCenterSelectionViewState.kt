/*
 * Holds screen state for choosing a plate center: loading and error flags, list-or-map mode,
 * fetched centers, current coordinates, language and the chosen center with its navigation extra.
 */
package com.cysaria.vldl.changeVehicleOwnership.select_plate_center

import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetPlateCenterListResponse
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.PlateCenterSelectionViewExtra

/**
 * Every field has a default, so a no-argument instance is the starting state; only loader is
 * read-only.
 */
data class PlateCenterSelectionViewState(
    val loader: Boolean = false,
    var errorMsg: String = "",
    var isRemoteErrorSheetVisible: Boolean? = null,
    var showMapAfter: Boolean = false,
    var isCenterListView: Boolean = true,
    var listCenters: List<GetPlateCenterListResponse> = emptyList(),
    var currentLongitude: Double =0.0,
    var currentLatitude: Double =0.0,
    var language: String = "en",
    var showDetailsCenter: Boolean =false,
    var selectedCenter: GetPlateCenterListResponse?=null,
    var plateCenterSelectionViewExtra: PlateCenterSelectionViewExtra?=null
)
