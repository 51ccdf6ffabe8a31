/*
 * Drives the plate-replacement review summary screen by filling a shared UI state holder.
 * setInitialData must be called first: it stores the shared view model and nav controller, then
 * picks a data source by journey type. For replace-or-lost journeys the saved journey response is
 * copied straight across. For plate-number changes and third-plate additions, a coroutine collects
 * the active-journey flow, toggles the loader, saves successes into both the shared view model and
 * the UI state, and shows errors through a bottom sheet flag.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.reviewSummary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.dao.plates.plateReplacement.CreateJourneyPlateReplacementResponse
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedViewModel
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateServiceHelper
import com.cysaria.vldl.plates.vehiclePlateReplacement.ResultState

import dagger.Lazy

import javax.inject.Inject

import kotlinx.coroutines.launch

class ReplacementReviewSummaryViewModel @Inject constructor(
    private val plateServiceHelper: Lazy<PlateServiceHelper>
) : ViewModel() {
    val uiState = ReplacementReviewSummaryUiState()

    /**
     * Reading this before setInitialData throws; the success branch of the flow writes through it.
     */
    private lateinit var shareViewModel: PlateReplacementSharedViewModel

    private var navController: NavController? = null


    internal fun setInitialData(
        sharedViewModel: PlateReplacementSharedViewModel,
        navController: NavController,
        journeyType: PlateManagementJourneyType
    ) {
        shareViewModel = sharedViewModel
        this.navController = navController
        // Runs after shareViewModel is assigned, so a flow result arriving later can always reach
        // the shared view model.
        populateActiveJourney(journeyType, sharedViewModel)
    }

    private fun populateActiveJourney(
        journeyType: PlateManagementJourneyType,
        sharedViewModel: PlateReplacementSharedViewModel
    ) {
        when (journeyType) {
            PlateManagementJourneyType.REPLACE_OR_LOST_PLATE -> {
                uiState.getActiveJourneyResponse.value =
                    sharedViewModel.uiState.value.saveCreateOrActiveJourneyResponse
            }

            PlateManagementJourneyType.CHANGE_PLATE_NUMBER -> {
                getActiveJourney(sharedViewModel)
            }

            PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER -> {
                getActiveJourney(sharedViewModel)
            }

            PlateManagementJourneyType.DAMAGE_PLATE_SINGLE_DOUBLE_OLD_PLATE -> TODO()
            else -> {}
        }
    }

    private fun getActiveJourney(sharedViewModel: PlateReplacementSharedViewModel) {
        // Launched in viewModelScope, so collection is cancelled when this view model is cleared.
        viewModelScope.launch {
            val chassisNumber = sharedViewModel.chassisNumber
            // A null chassis number is sent as an empty string; the request is still made.
            getActiveJourneyPlateReplacementFlow(chassisNumber.orEmpty())
        }
    }

    private suspend fun getActiveJourneyPlateReplacementFlow(
        chassisNo: String
    ) {
        plateServiceHelper.get().getActiveJourneyPlateReplacementFlow(
            chassisNo,
            journeyType = PlateManagementJourneyType.CHANGE_PLATE_NUMBER
        ).collect { result ->
            when (result) {
                is ResultState.Loading -> updateLoaderState(result.isLoading)
                is ResultState.Success -> {
                    updateLoaderState(false)
                    // Also saved in the shared view model so other screens of the journey can read
                    // the same response.
                    shareViewModel.saveCurrentJourneyResponse(result.data as CreateJourneyPlateReplacementResponse)
                    uiState.getActiveJourneyResponse.value =
                        result.data as CreateJourneyPlateReplacementResponse
                }

                is ResultState.Error -> {
                    updateLoaderState(false)
                    // Passing true raises the error bottom sheet; a null error is replaced by a
                    // default ErrorEntity.
                    updateErrorState(
                        result.error, true
                    )
                }

                else -> {}
            }
        }
    }

    internal fun onChangeTermsAndConditionStatus(status: Boolean) {
        uiState.acceptTermsConditions.value = status
    }

    private fun updateLoaderState(isLoading: Boolean = false) {
        uiState.isLoading.value = isLoading
    }

    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        // The fallback keeps errorEntity non-null, so even a reset stores a default entity.
        uiState.errorEntity.value = errorEntity ?: ErrorEntity()
        uiState.isShowErrorBottomSheet.value = isShowErrorBottomSheet
    }

    internal fun resetIsShowErrorBottomSheet() {
        // Hides the sheet and replaces the stored error with a default ErrorEntity.
        updateErrorState(null, false)
    }
}
