/*
 * Holds Compose observable state for the review plate details screen: a loading flag, an optional
 * error with its bottom sheet visibility, and the fetched vehicle response. Each starts as false
 * or null.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.reviewDetails

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.plates.models.changePlate.VehicleResponse

data class ReviewPlateDetailUiState(
    val isLoading: MutableState<Boolean> = mutableStateOf(value = false),
    val errorEntity: MutableState<ErrorEntity?> = mutableStateOf(value = null),
    val isShowErrorBottomSheet: MutableState<Boolean> = mutableStateOf(value = false),
    val currentVehicleResponse: MutableState<VehicleResponse?> = mutableStateOf(value = null),
)
