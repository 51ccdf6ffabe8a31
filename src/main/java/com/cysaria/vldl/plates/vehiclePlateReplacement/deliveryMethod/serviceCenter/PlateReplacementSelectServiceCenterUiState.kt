/*
 * Holds the select-service-center screen's state: a loading flag, whether the error sheet shows
 * and its error, the route extra and the list of centers.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.serviceCenter

import com.cysaria.common.dao.place.CommonPlaceModel
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.RPlateReplacementServiceCenterScreenRouteExtra

/**
 * All fields have defaults, so an empty instance starts not loading, shows no error and has an
 * empty centers list.
 */
data class PlateReplacementSelectServiceCenterUiState(
    val isLoading: Boolean = false,
    val isShowErrorMessage: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val placeReplacementExtra: RPlateReplacementServiceCenterScreenRouteExtra? = null,
    val listCenters: MutableList<CommonPlaceModel> = mutableListOf(),
)
