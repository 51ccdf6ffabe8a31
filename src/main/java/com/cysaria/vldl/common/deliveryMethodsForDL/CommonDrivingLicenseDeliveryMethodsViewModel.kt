/*
 * Runs the network requests behind a driving licence delivery-method step and reports each result
 * to the caller. It keeps one UI state flow that is exposed through CommonUiStateHandler. Each
 * public method does the same things: it ignores the call while loading is set, clears the error
 * and shows loading, then collects a flow in viewModelScope. For each emission it clears loading,
 * then either invokes the caller's callback or shows the error in a bottom sheet. The proceed
 * request chains into the verify request when it succeeds.
 */
package com.cysaria.vldl.common.deliveryMethodsForDL

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.vldl.dao.internationalDriver.courier.RequestCreateDeliveryTransactionCourier
import com.cysaria.vldl.repository.DriverLicenseRepository

import dagger.Lazy

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CommonDrivingLicenseDeliveryMethodsViewModel @Inject constructor(
    private val commonRepository: Lazy<DriverLicenseRepository>
) : ViewModel(), CommonUiStateHandler {
    private val _uiState = MutableStateFlow(CommonDrivingLicenseDeliveryMethodsUiState())
    val uiState: StateFlow<CommonDrivingLicenseDeliveryMethodsUiState> = _uiState.asStateFlow()
    /**
     * Returns the same _uiState, so the handler's loading and error helpers change the state that
     * uiState exposes.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    /**
     * The caller builds and supplies the request flow, so this method only handles loading, errors
     * and the callback around it.
     */
    fun callVerifySelectedDeliveryMethod(
        verifySelectedDeliveryMethodRequestFlow: Flow<NetworkResult<*>>,
        onProceedNext: () -> Unit
    ) {
        // Stops a second submission while a request is still in flight.
        if (uiState.value.commonUiState.isLoading) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            verifySelectedDeliveryMethodRequestFlow.collect {
                // Loading is cleared on every emission, before the result is checked.
                updateLoadingState(false)
                if (it.isGeneralSuccess()) {
                    onProceedNext()
                } else {
                    updateErrorState(it.asErrorEntity(), isShowErrorBottomSheet = true)
                }
            }
        }
    }

    fun requestCreateDeliveryTransactionForCourier(
        licensingAuth: LicensingAuth?,
        journeyRefNo: String,
        courierJourneyType: String,
        onProceedNext: (transactionId: String) -> Unit
    ) {
        if (uiState.value.commonUiState.isLoading) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            commonRepository.get().createInternationalLicenseDeliveryTransactionCourier(
                guestLicensingAuth = licensingAuth,
                createDeliveryRequest = RequestCreateDeliveryTransactionCourier(
                    journeyRefNo = journeyRefNo,
                    journeyType = courierJourneyType
                )
            ).collect {
                updateLoadingState(false)
                // Checks for NetworkResult.Success rather than isGeneralSuccess, so dataModel can
                // be read.
                if (it is NetworkResult.Success) {
                    // A null transactionId reaches the callback as an empty string.
                    onProceedNext(it.dataModel.transactionId ?: "")
                } else {
                    updateErrorState(it.asErrorEntity(), isShowErrorBottomSheet = true)
                }
            }
        }
    }

    fun requestProceedDeliveryInformationForCourier(
        licensingAuth: LicensingAuth?,
        journeyRefNo: String,
        courierJourneyType: String,
        verifySelectedDeliveryMethodRequestFlow: Flow<NetworkResult<*>>,
        onProceedNext: () -> Unit
    ) {
        if (uiState.value.commonUiState.isLoading) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            commonRepository.get().proceedInternationalLicenseDeliveryTransaction(
                guestLicensingAuth = licensingAuth,
                proceedDeliveryRequest = RequestCreateDeliveryTransactionCourier(
                    journeyRefNo = journeyRefNo,
                    journeyType = courierJourneyType
                )
            ).collect {
                // Loading must be cleared before the chained call. Otherwise the isLoading guard
                // in callVerifySelectedDeliveryMethod would return at once and the verify request
                // would never run.
                updateLoadingState(false)
                if (it.isGeneralSuccess()) {
                    callVerifySelectedDeliveryMethod(verifySelectedDeliveryMethodRequestFlow, onProceedNext)
                } else {
                    updateErrorState(it.asErrorEntity(), isShowErrorBottomSheet = true)
                }
            }
        }
    }
}
