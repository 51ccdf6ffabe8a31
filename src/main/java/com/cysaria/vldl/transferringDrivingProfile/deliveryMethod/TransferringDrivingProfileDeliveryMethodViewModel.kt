/*
 * Runs the delivery-method step of transferring a driving profile: each public function sends a
 * network request through a lazily fetched repository, shows loading while it runs, then either
 * calls the screen's callback or shows an error bottom sheet. All three functions share one
 * loading and error state, and each returns without doing anything while a request is already
 * loading. The courier path chains two requests: it first submits the courier delivery
 * information, and only if that succeeds does it verify the selected delivery method.
 */
package com.cysaria.vldl.transferringDrivingProfile.deliveryMethod

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.vldl.dao.internationalDriver.courier.CourierJourneyType
import com.cysaria.vldl.dao.internationalDriver.courier.RequestCreateDeliveryTransactionCourier
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileRequestBody
import com.cysaria.vldl.repository.DriverLicenseRepository
import com.cysaria.vldl.repository.TransferringDrivingProfileRepository
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TransferringDrivingProfileDeliveryMethodViewModel @Inject constructor(
    private val repository: Lazy<DriverLicenseRepository>,
    private val transferringRepository: Lazy<TransferringDrivingProfileRepository>
) : ViewModel(), CommonUiStateHandler {

    /**
     * Fixed to the transfer-license journey, and sent as the journey type in both courier request
     * bodies.
     */
    private val courierJourneyType: CourierJourneyType by lazy {
        CourierJourneyType.TRANSFER_LICENSE
    }

    private val _uiState = MutableStateFlow(DeliveryMethodUiState())
    val uiState: StateFlow<DeliveryMethodUiState> = _uiState.asStateFlow()

    /**
     * Returns the same flow that uiState exposes, so the state changed through the handler is the
     * state the loading guards read.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    fun callTransferringDriverLicenseToDubaiVerifySelectedDeliveryMethod(
        licensingAuth: LicensingAuth?,
        requestBody: TransferDrivingProfileRequestBody.VerifyDeliveryMethodRequest,
        onProceedNext: () -> Unit
    ) {
        // A second call made while a request is in flight is dropped, not queued, which keeps one
        // tap from sending the same request twice.
        if (uiState.value.commonUiState.isLoading) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val result = transferringRepository.get().callTransferringDriverLicenseToDubaiVerifySelectedDeliveryMethod(
                licensingAuth = licensingAuth,
                requestBody = requestBody
            )
            // Loading is cleared before branching, so neither the next screen nor the error sheet
            // appears under a spinner.
            updateLoadingState(false)
            if (result.isGeneralSuccess()) {
                onProceedNext()
            } else{
                updateErrorState(result.asErrorEntity(), isShowErrorBottomSheet = true)
            }
        }
    }

    fun requestCreateDeliveryTransactionForCourier(
        licensingAuth: LicensingAuth?,
        journeyRefNo: String,
        onProceedNext: (transactionId: String) -> Unit,
    ) {
        if (uiState.value.commonUiState.isLoading) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            repository.get().createInternationalLicenseDeliveryTransactionCourier(
                licensingAuth,
                RequestCreateDeliveryTransactionCourier(
                    journeyRefNo = journeyRefNo,
                    journeyType = courierJourneyType.enumJsonName
                )
            ).collect {
                // The callback or error runs once for each value the flow emits, not only once per
                // call.
                updateLoadingState(false)
                if (it is NetworkResult.Success) {
                    // A missing transactionId becomes an empty string, so the callback still runs
                    // with a non-null value.
                    onProceedNext(it.dataModel.transactionId.orEmpty())
                } else {
                    updateErrorState(it.asErrorEntity(), isShowErrorBottomSheet = true)
                }
            }
        }
    }

    fun requestProceedDeliveryInformationForCourier(
        licensingAuth: LicensingAuth?,
        journeyRefNo: String,
        onProceedNext: () -> Unit,
    ) {
        if (uiState.value.commonUiState.isLoading) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            repository.get().proceedInternationalLicenseDeliveryTransaction(
                licensingAuth,
                RequestCreateDeliveryTransactionCourier(
                    journeyRefNo = journeyRefNo,
                    journeyType = courierJourneyType.enumJsonName
                )
            ).collect {
                // Loading has to be cleared before the chained call below, or that call would find
                // isLoading true at its own guard and return without sending anything.
                updateLoadingState(false)
                if (it.isGeneralSuccess()) {
                    // The journey reference is reused as the app reference number, and
                    // onProceedNext is passed through, so the caller only moves on after both
                    // requests succeed.
                    callTransferringDriverLicenseToDubaiVerifySelectedDeliveryMethod(
                        licensingAuth = licensingAuth,
                        requestBody = TransferDrivingProfileRequestBody.VerifyDeliveryMethodRequest(
                            appReferenceNo = journeyRefNo,
                            deliveryOption = TransferDriverLicenseDeliveryMethod.DELIVERY_BY_COURIER
                        ),
                        onProceedNext = onProceedNext
                    )
                } else {
                    updateErrorState(it.asErrorEntity(), isShowErrorBottomSheet = true)
                }
            }
        }
    }

}
