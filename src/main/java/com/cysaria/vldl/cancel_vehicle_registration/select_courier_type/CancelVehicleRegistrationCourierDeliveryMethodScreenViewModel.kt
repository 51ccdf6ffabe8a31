/*
 * Runs the courier delivery method step of cancelling a vehicle registration by sending a journey
 * reference to VLDLCommonRepository through one of two calls. Both calls take the same path:
 * return early while loading, call resetErrorAndShowLoading, launch in viewModelScope, collect the
 * repository flow, clear loading, then either run onProceedNext or record a dismissible error from
 * asErrorEntity. State lives in one MutableStateFlow, read by the UI through uiState and handed to
 * the CommonUiStateHandler helpers through mutableUiState.
 */
package com.cysaria.vldl.cancel_vehicle_registration.select_courier_type

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.common.repository.VLDLCommonRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class CancelVehicleRegistrationCourierDeliveryMethodScreenViewModel @Inject constructor(private val vehicleLicenseRepository: VLDLCommonRepository) :
    ViewModel(),
    CommonUiStateHandler {
    private val _uiState =
        MutableStateFlow(CancelVehicleRegistrationCourierDeliveryMethodScreenViewState())

    val uiState =
        _uiState.asStateFlow()

    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    fun changeCourierPhaseForCancelVehicle(
        journeyRefNo: String,
        onProceedNext: () -> Unit
    ) {
        // Drops a call made while a request is still loading, so a double tap does not send the
        // request twice.
        if (uiState.value.commonUiState.isLoading) return

        resetErrorAndShowLoading()
        viewModelScope.launch {
            vehicleLicenseRepository.changeCourierPhaseForCancelVehicle(
                journeyRefNo
            ).collect {
                // Runs once for each value the flow emits, so loading is cleared before
                // onProceedNext or the error is shown.
                updateLoadingState(false)
                if(it.isGeneralSuccess()) {
                    onProceedNext()
                } else {
                    updateErrorState(it.asErrorEntity(), dismissible = true)
                }
            }
        }
    }

    fun changeCourierPhaseForCancelVehiclePossession(
        journeyRefNo: String,
        onProceedNext: () -> Unit
    ) {
        if (uiState.value.commonUiState.isLoading) return

        resetErrorAndShowLoading()
        viewModelScope.launch {
            vehicleLicenseRepository.changeCourierPhaseForCancelVehiclePossession(
                journeyRefNo = journeyRefNo
            ).collect {
                updateLoadingState(false)
                if(it.isGeneralSuccess()) {
                    onProceedNext()
                } else {
                    updateErrorState(it.asErrorEntity(), dismissible = true)
                }
            }
        }
    }
}
