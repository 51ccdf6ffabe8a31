/*
 * Compose state for the booking summary screen: loading, terms acceptance, the error and whether
 * to show it, and the submit response. Each field is a MutableState, so writing its value
 * recomposes the readers without replacing the holder.
 */
package com.cysaria.vldl.drivingTestScheduling.bookingSummary

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.dao.drivingTestScheduling.SubmitAppointmentResponse

data class BookingSummaryUiState(
    val isLoading: MutableState<Boolean> = mutableStateOf(value = false),
    val acceptTermsConditions: MutableState<Boolean> = mutableStateOf(value = false),
    val errorEntity: MutableState<ErrorEntity?> = mutableStateOf(value = null),
    val isShowErrorMessage: MutableState<Boolean> = mutableStateOf(value = false),
    val submitResponse: MutableState<SubmitAppointmentResponse?> = mutableStateOf(value = null),
)
