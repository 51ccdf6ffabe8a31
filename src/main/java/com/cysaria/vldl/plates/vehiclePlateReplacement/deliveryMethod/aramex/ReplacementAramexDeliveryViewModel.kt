/*
 * Moves a basket into the courier phase through PlatesRepository and reacts to each result the
 * returned flow emits. Loading and error changes are written into one
 * ReplacementAramexDeliveryUiState, whose Compose states the screen observes. A successful
 * response is stored in the shared view model, and then the journey type decides which review
 * screen opens.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.deliveryMethod.aramex

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.dao.vldl.plateServices.PlateManagementJourneyType
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.plates.plateReplacement.LoadBasketRequest
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReviewPaymentSummaryScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReviewPaymentSummaryScreenRouteExtra
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReviewSummaryScreenRoute
import com.cysaria.vldl.navigation.plates.vehiclePlateReplacement.ReviewSummaryScreenRouteExtra
import com.cysaria.vldl.plates.vehiclePlateReplacement.PlateReplacementSharedViewModel
import com.cysaria.vldl.repository.PlatesRepository

import javax.inject.Inject

import kotlinx.coroutines.launch

class ReplacementAramexDeliveryViewModel @Inject constructor(
    private val platesRepository: PlatesRepository,
) : ViewModel() {

    /**
     * A single instance lives as long as the view model, and only this class writes its
     * MutableState fields, so each update reaches the UI.
     */
    val uiState = ReplacementAramexDeliveryUiState()

    internal fun moveCourierPhase(
        basketRefNo: String?,
        navController: NavController,
        sharedViewModel: PlateReplacementSharedViewModel,
        journeyType: PlateManagementJourneyType,
        isShowPlateNumber: Boolean
    ) {
        // The loader is turned on before the coroutine starts and turned off by every emitted
        // result, whether it succeeds or fails.
        updateLoaderState(true)
        viewModelScope.launch {
            // A null basketRefNo skips the repository call, so no navigation or error state
            // follows.
            basketRefNo?.let {
                platesRepository.moveCourierPhase(
                    journeyType,
                    LoadBasketRequest(applicationRefNo = basketRefNo)
                ).collect { result ->
                    updateLoaderState()
                    if (result is NetworkResult.Success) {
                        // A Success with null data only clears the loader.
                        result.data?.let {
                            // The response is saved before navigating, so it is already in place
                            // when the next screen opens.
                            sharedViewModel.saveCurrentJourneyResponse(it)
                            // Only the third-plate journey goes to the payment summary; every
                            // other journey type goes to the review summary, which also receives
                            // isShowPlateNumber.
                            if (journeyType == PlateManagementJourneyType.ADD_THIRD_PLATE_NUMBER) {
                                ReviewPaymentSummaryScreenRoute.navigateTo(
                                    navController,
                                    ReviewPaymentSummaryScreenRouteExtra(
                                        journeyType = journeyType,
                                        applicationRefNo = basketRefNo
                                    )
                                )
                            } else {
                                navigateToSummary(
                                    navController = navController,
                                    applicationRefNo = basketRefNo,
                                    journeyType = journeyType,
                                    isShowPlateNumber = isShowPlateNumber
                                )
                            }

                        }
                    } else {
                        // The error entity is built from the failed result.
                        updateErrorState(result.asErrorEntity(), true)
                    }
                }
            }
        }
    }

    /**
     * The default of false lets the result handler call this with no argument to hide the loader.
     */
    private fun updateLoaderState(isLoading: Boolean = false) {
        uiState.isLoading.value = isLoading
    }

    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        // A null entity is replaced by a default ErrorEntity, so this method never leaves
        // errorEntity null.
        uiState.errorEntity.value = errorEntity ?: ErrorEntity()
        uiState.isShowErrorBottomSheet.value = isShowErrorBottomSheet
    }

    /**
     * Hides the error sheet and leaves a default ErrorEntity in place of the last error.
     */
    internal fun resetIsShowErrorBottomSheet() {
        updateErrorState(null, false)
    }

    private fun navigateToSummary(
        navController: NavController,
        applicationRefNo: String,
        journeyType: PlateManagementJourneyType,
        isShowPlateNumber: Boolean
    ) {
        ReviewSummaryScreenRoute.navigateTo(
            navController,
            ReviewSummaryScreenRouteExtra(
                journeyType = journeyType,
                applicationRefNo = applicationRefNo,
                isShowPlateNumber = isShowPlateNumber
            )
        )
    }
}
