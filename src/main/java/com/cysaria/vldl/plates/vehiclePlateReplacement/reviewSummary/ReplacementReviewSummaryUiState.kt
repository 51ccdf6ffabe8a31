/*
 * Screen state for the replacement review summary, held as separate observable Compose state
 * holders, so each field is updated through its value.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.reviewSummary

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.dao.plates.plateReplacement.CreateJourneyPlateReplacementResponse

/**
 * By default the screen is not loading, has no error or journey response, hides the error sheet
 * and leaves the terms unaccepted.
 */
data class ReplacementReviewSummaryUiState(
    val isLoading: MutableState<Boolean> = mutableStateOf(false),
    val errorEntity: MutableState<ErrorEntity?> = mutableStateOf(null),
    val isShowErrorBottomSheet: MutableState<Boolean> = mutableStateOf(false),
    val getActiveJourneyResponse: MutableState<CreateJourneyPlateReplacementResponse?> = mutableStateOf(null),
    val acceptTermsConditions: MutableState<Boolean> = mutableStateOf(false),
)
