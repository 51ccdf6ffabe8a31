/*
 * Holds the observable state of the courier-delivery screen: a loading flag, the current error,
 * and whether the error bottom sheet is shown.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.aramex

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.network.ErrorEntity

data class ReplacementAramexDeliveryUiState(
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val errorEntity: MutableState<ErrorEntity?> = mutableStateOf(null),
    val isShowErrorBottomSheet: MutableState<Boolean> = mutableStateOf(false),
)
