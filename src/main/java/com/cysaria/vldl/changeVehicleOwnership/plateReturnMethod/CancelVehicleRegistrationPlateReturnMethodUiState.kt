/*
 * Holds the state for choosing how a plate is returned: the fetched delivery methods, the chosen
 * freight type and mode, sheet visibility, and loading and error details.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateReturnMethod

import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetJourneyDeliveryMethodResponse
import com.cysaria.common.network.ErrorEntity

/**
 * Every field has a default, so an empty constructor gives the idle starting state.
 */
data class CancelVehicleRegistrationPlateReturnMethodUiState(
    val journeyDeliveryMethods: GetJourneyDeliveryMethodResponse? = null,
    val selectedFrightType: String? = null,
    val selectedMode: String? = null,
    val shipmentType: List<String> = listOf(),
    val isBottomSheetVisible: Boolean = false,
    val isLoading: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isShowErrorBottomSheet: Boolean = false,
    val onRetry: (() -> Unit)? = null,
    val applicationReferenceNo: String? = null,
)
