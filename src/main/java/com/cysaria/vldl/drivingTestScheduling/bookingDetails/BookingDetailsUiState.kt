/*
 * Holds the booking-details screen state in Compose MutableState holders, so setting .value
 * recomposes the UI that reads it.
 */
package com.cysaria.vldl.drivingTestScheduling.bookingDetails

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.dao.drivingTestScheduling.GetCurrentPhaseHistoryResponse

/**
 * copy() shares the same MutableState objects, so updates are made through .value and not by
 * creating new instances.
 */
data class BookingDetailsUiState
    (
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val errorEntity: MutableState<ErrorEntity> = mutableStateOf(ErrorEntity()),
    val phaseHistoryResponse: MutableState<GetCurrentPhaseHistoryResponse?> = mutableStateOf(null),
    val isShowErrorMessage: MutableState<Boolean> = mutableStateOf(false)
)
