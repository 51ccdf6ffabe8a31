/*
 * Holds Compose-observable state for a delivery method screen: loading flag, optional error, error
 * bottom sheet visibility, and the selected delivery method, null until set.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.network.ErrorEntity

/**
 * Each property is a MutableState, so copy() shares the same state holders instead of creating
 * independent ones.
 */
data class DeliveryMethodUiState(
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val errorEntity: MutableState<ErrorEntity?> = mutableStateOf(null),
    val isShowErrorBottomSheet: MutableState<Boolean> = mutableStateOf(false),
    val selectedDeliveryMethod: MutableState<PlateManagementDeliveryMethods?> = mutableStateOf(null)

)
