/*
 * Holds the review-summary screen state in a StateFlow and moves the renewal flow on to payment.
 * On creation it subscribes to the stored user profile and copies each emitted profile into the
 * state. The screen reads uiState and reports errors through updateErrorState. Every change goes
 * through update with copy, so fields other than the named ones keep their values.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.review

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.navigation.renewVehicle.RenewVehicleMainStepsScreenRoute
import com.cysaria.vldl.renewVehicleLicense.utils.RenewVehicleSteps
import com.cysaria.vldl.repository.VehicleLicenseRepository

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReviewSummaryVM @Inject constructor(
    private val vehicleLicenseRepository: VehicleLicenseRepository,
    private val rtaDataStore: RtaDataStore
): ViewModel(){

    private val _uiState = MutableStateFlow(ReviewSummaryState())
    val uiState: StateFlow<ReviewSummaryState> = _uiState

    init {
        viewModelScope.launch {
            // Collection lasts until viewModelScope is cancelled, so later profile changes also
            // reach the screen.
            rtaDataStore.getUserProfile().collect{ userProfile ->
                _uiState.update { it.copy(profile = userProfile) }
            }
        }
    }

    /**
     * Keeps every other field of the extra and sets step to 5, the PAYMENT_SUMMARY step number.
     */
    fun navigateToPaymentSummary(renewVehicleExtra: RenewVehicleExtra, navController: NavController){
        RenewVehicleMainStepsScreenRoute.navigateTo(
            navController,
            renewVehicleExtra.copy(step = RenewVehicleSteps.PAYMENT_SUMMARY.step)
        )
    }

    private fun updateLoaderState(isLoading: Boolean) {
        _uiState.update {
            it.copy(
                isLoading = isLoading
            )
        }
    }

    /**
     * Setting both fields in one update keeps the sheet flag and its error in step; passing null
     * with false clears them.
     */
    fun updateErrorState(errorEntity : ErrorEntity?, isShowErrorBottomSheet: Boolean){
        _uiState.update { it.copy(
            isShowErrorBottomSheet = isShowErrorBottomSheet,
            errorEntity = errorEntity
        )
        }
    }
}
