/*
 * Holds one immutable snapshot of the plate-return screen, with every field defaulted so that the
 * empty constructor gives the initial idle state.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateReturnMethod

import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetJourneyDeliveryMethodResponse
import com.cysaria.common.network.ErrorEntity

data class ChangeVehicleOwnershipPlateReturnMethodUiState(
    val journeyDeliveryMethods: GetJourneyDeliveryMethodResponse? = null,
    val selectedFrightType: String? = null,
    val shipmentType: List<String> = emptyList(),
    val isBottomSheetVisible: Boolean = false,
    val isLoading : Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isShowErrorBottomSheet: Boolean = false,
    val onRetry: (() -> Unit)? = null
)
