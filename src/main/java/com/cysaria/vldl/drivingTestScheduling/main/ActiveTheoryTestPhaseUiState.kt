/*
 * Groups Compose state holders with starting values, so composables reading any field recompose
 * when its value changes.
 */
package com.cysaria.vldl.drivingTestScheduling.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.network.ErrorEntity

/**
 * Because every property is a MutableState, copy() would share the same state holders with the
 * original instead of making independent ones. The lists start as null, which is distinct from an
 * empty list, while errorEntity starts as a default ErrorEntity rather than null.
 */
data class ActiveTheoryTestPhaseUiState(
    val drivingTestAppointmentPhaseDataList: MutableState<List<DrivingTestAppointmentPhaseData>?> = mutableStateOf(
        null
    ),
    val smartYardResultsList: MutableState<List<SmartYardParkingAssessmentResults>?> = mutableStateOf(
        null
    ),
    val trafficFileNo: MutableState<String> = mutableStateOf(""),
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val showSmartYardResult: MutableState<Boolean> = mutableStateOf(false),
    val errorEntity: MutableState<ErrorEntity?> = mutableStateOf(ErrorEntity()),
    val isShowErrorMessage: MutableState<Boolean> = mutableStateOf(false),
    val isAmend: MutableState<Boolean> = mutableStateOf(false)
)
