/*
 * Holds one snapshot of a places screen: list or map mode, every place and the filtered subset
 * shown, the picked map pin, current coordinates with their geocoded address, and loading and
 * error state with an optional retry action.
 */
package com.cysaria.common.components.places

import com.cysaria.common.dao.place.CommonAddressGeoCoder
import com.cysaria.common.dao.place.CommonPlaceModel
import com.cysaria.common.network.ErrorEntity

/**
 * Only showSelectedMapPinPlaceCard is a var, so it alone can change on an existing instance
 * without copy(); data class equality compares onRetry by lambda identity.
 */
data class CommonPlacesUiState(
    val isListView: Boolean = true,
    val originalPlacesList: List<CommonPlaceModel> = listOf(),
    val filteredPlacesList: List<CommonPlaceModel> = listOf(),
    val selectedMapItem: CommonPlaceModel = CommonPlaceModel(),
    var showSelectedMapPinPlaceCard: Boolean = false,
    val currentLongitude: Double = 0.0,
    val currentLatitude: Double = 0.0,
    val currentAddressGeoCoder: CommonAddressGeoCoder = CommonAddressGeoCoder(),
    val isLoading: Boolean = false,
    val onRetry: (() -> Unit)? = null,
    val errorEntity: ErrorEntity? = null,
    val isShowErrorBottomSheet: Boolean = false,
)
