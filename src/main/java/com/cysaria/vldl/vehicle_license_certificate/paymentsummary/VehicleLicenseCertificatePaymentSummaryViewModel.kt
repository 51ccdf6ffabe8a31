/*
 * Loads and holds the state of a vehicle license certificate payment summary screen, using
 * repository flows and one immutable UI state object. Creating an invoice for an application
 * reference fills `data`, and only when the certificate code matches the vehicle-ownership code
 * does a second request fill `fineDetail`. UAE Pass validation hands its response body to a
 * caller-supplied handler instead of storing it. Each request turns loading on and clears the
 * shown error. On failure it stores the error with a retry lambda that repeats the same call. The
 * UAE Pass login flag from the data store is mirrored into the state for the ViewModel's lifetime.
 */
package com.cysaria.vldl.vehicle_license_certificate.paymentsummary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.buildconfig.ModulesBuildConfig
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleCertificateCode
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.summary.VehicleLicenseCertificateSummaryResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.summary.VehicleLicenseCertificateValidateUAEPassRequest
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.vldl.VehicleServiceUiStateHandler
import com.cysaria.vldl.common.cards.SelectSpecialVehicleCardItem
import com.cysaria.vldl.common.cards.SelectVehicleListItem
import com.cysaria.vldl.common.cards.SelectVehicleListItemPayment
import com.cysaria.vldl.repository.VehicleLicenseRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import okhttp3.ResponseBody

@HiltViewModel
class VehicleLicenseCertificatePaymentSummaryViewModel @Inject constructor(
    private val vehicleLicenseRepository: VehicleLicenseRepository,
    private val buildConfig: ModulesBuildConfig,
    private val rtaDataStore: RtaDataStore
) :
    ViewModel() {

    /**
     * Every change goes through `update` with `copy`, so emissions from several coroutines replace
     * only their own fields and never drop another's.
     */
    private val _uiState = MutableStateFlow(VehicleLicenseCertificatePaymentSummaryUiState())
    val uiState: StateFlow<VehicleLicenseCertificatePaymentSummaryUiState> = _uiState.asStateFlow()

    init {
        val isUaePass = rtaDataStore.getIsUaePassLogin()
        viewModelScope.launch {
            // This collection runs until `viewModelScope` is cancelled, so each later change of
            // the stored login flag also reaches `isUaePassLoggedIn`.
            isUaePass.collect {
                updateUaePass(it)
            }
        }
    }

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(isLoading = isLoading)
        }
    }

    fun getVehicleLicensePaymentSummaryInfo(
        licensingAuth: LicensingAuth?,
        applicationReference: String,
        certificateCode: String?,
    ) {
        // Once an invoice is stored, repeated calls do nothing. A failure, or a success with a
        // null model, leaves `data` null, so a retry or later call reaches the request again.
        if (_uiState.value.data == null) {
            updateLoadingState(true)
            // Only the error entity is cleared and the sheet hidden here. `onRetry` falls back to
            // its default, the current value, so an earlier retry lambda stays in the state.
            updateErrorState(null, false)
            viewModelScope.launch {
                vehicleLicenseRepository.createInvoiceVehicleLicenseCertificate(
                    applicationReference,
                    licensingAuth
                ).collect {
                    // Loading is switched off on every emission before branching, so both success
                    // and failure stop the spinner.
                    updateLoadingState(false)
                    if (it is NetworkResult.Success) {
                        updateSuccessDataState(it.dataModel)
                        // The fine-detail request starts only after the invoice succeeds and only
                        // for the ownership code. Other codes finish with `data` alone.
                        if (certificateCode == VehicleCertificateCode.VEHICLES_OWNERSHIP.code) {
                            getVehicleLicenseFineDetailSummaryInfo(licensingAuth, applicationReference)
                        }

                    } else {
                        // The retry lambda captures the original arguments. Calling it re-enters
                        // this method, and the `data == null` guard still passes because the
                        // failure stored nothing.
                        updateErrorState(it.asErrorEntity(), true) {
                            applicationReference?.let { applicationRef ->
                                getVehicleLicensePaymentSummaryInfo(
                                    licensingAuth,
                                    applicationRef,
                                    certificateCode
                                )
                            }
                        }
                    }

                }
            }
        }
    }


    private fun getVehicleLicenseFineDetailSummaryInfo(licensingAuth: LicensingAuth?,applicationReference: String) {
        // This is the same idempotence guard as for the invoice, applied to `fineDetail`.
        if (_uiState.value.fineDetail == null) {
            updateLoadingState(true)
            // Unlike the invoice path, this passes null for `onRetry` as well, so the retry lambda
            // left by a previous failure is cleared too.
            updateErrorState(null, false, null )
            viewModelScope.launch {
                vehicleLicenseRepository.getVehicleLicenseSummary(licensingAuth, applicationReference).collect {
                    updateLoadingState(false)
                    if (it is NetworkResult.Success)
                        updateSuccessFineDataState(it.dataModel)
                    else {
                        updateErrorState(it.asErrorEntity(), true) {
                            applicationReference?.let { applicationRef ->
                                getVehicleLicenseFineDetailSummaryInfo(licensingAuth, applicationRef)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This call has no guard, so each call or retry sends a new validation request. Null arguments
     * are sent as empty strings through `orEmpty`.
     */
    fun validateUaePAss(
        guestLicenseAuth: LicensingAuth?,
        applicationReference: String?,
        validateCode: String?,
        emiratesID: String?,
        successStateHandler: VehicleServiceUiStateHandler.SuccessStateHandler<ResponseBody>
    ) {
        updateLoadingState(true)
        updateErrorState(null, false )
        viewModelScope.launch {
            vehicleLicenseRepository.postVehicleLicenseCertificateValidateUaePass(
                VehicleLicenseCertificateValidateUAEPassRequest(
                    referenceNumber = applicationReference.orEmpty(),
                    code = validateCode.orEmpty(),
                    emiratesId = emiratesID.orEmpty()
                ),
                guestLicenseAuth
            ).collect {
                updateLoadingState(false)
                if (it is NetworkResult.Success) {
                    // A success whose body is null never reaches the handler, so the only visible
                    // effect is that loading stops.
                    it.data?.let { data ->
                        successStateHandler.updateSuccessState(data)
                    }
                } else {

                    updateErrorState(it.asErrorEntity(), true) {
                        validateUaePAss(
                            guestLicenseAuth,
                            applicationReference,
                            validateCode,
                            emiratesID,
                            successStateHandler
                        )
                    }
                }
            }
        }
    }

    /**
     * This replaces the selected vehicle and leaves every other field as it is. The two setters
     * below do the same for the special and payment items.
     */
    fun setVehicleItem(selectVehicleListItem: SelectVehicleListItem?) {
        _uiState.update { currentState ->
            currentState.copy(
                vehicleItem = selectVehicleListItem,
            )
        }
    }
    fun setSpecialVehicleItem(selectedSpecialVehicleItem: SelectSpecialVehicleCardItem?) {
        _uiState.update { currentState ->
            currentState.copy(
                vehicleItemSpecial = selectedSpecialVehicleItem,
            )
        }
    }

    fun setVehicleItemPayment(selectVehicleListItemPayment: SelectVehicleListItemPayment?) {
        _uiState.update { currentState ->
            currentState.copy(
                vehicleItemPayment = selectVehicleListItemPayment,
            )
        }
    }

    /**
     * This mirrors the checkbox directly, with no validation.
     */
    fun onTermsAndConditionsChecked(checked: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(
                acceptTermsConditions = checked
            )
        }
    }
    private fun updateUaePass(isUaePass: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(
                isUaePassLoggedIn = isUaePass
            )
        }
    }
    /**
     * These four getters read build configuration on demand and are not kept in the UI state.
     */
    fun getUaePassClientId() = buildConfig.uaePassClientId
    fun getUaePassClientSecret() = buildConfig.uaePassClientSecret
    fun getUaePassRedirectUrl() = buildConfig.uaePassRedirectUrl
    fun getUaePassEnvironment() = buildConfig.uaePassEnvironment

    /**
     * Updates the error state in the UI.
     */
    private fun updateErrorState(
        errorEntity: ErrorEntity? = _uiState.value.errorEntity,
        isShowErrorBottomSheet: Boolean,
        onRetry: (() -> Unit)? = _uiState.value.onRetry,
    ) {
        // The default arguments are read from the current state at call time. An omitted argument
        // therefore keeps the existing error entity or retry lambda, and
        // `resetIsShowErrorBottomSheet` relies on that.
        _uiState.update { currentState ->
            currentState.copy(
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                errorEntity = errorEntity,
                onRetry = onRetry,
            )
        }
    }

    /**
     * Hides the error bottom sheet.
     */
    fun resetIsShowErrorBottomSheet() {
        // Only the sheet is hidden, while the error entity and retry lambda stay for any later
        // display.
        updateErrorState(isShowErrorBottomSheet = false)
    }

    /**
     * Updates the success data state.
     */
    private fun updateSuccessDataState(data: InvoiceSummaryResponse?) {
        // Storing null here reopens the guard in `getVehicleLicensePaymentSummaryInfo`, so the
        // next call requests the invoice again.
        _uiState.update { currentState ->
            currentState.copy(
                data = data
            )
        }
    }

    /**
     * Updates the fine detail state.
     */
    private fun updateSuccessFineDataState(data: VehicleLicenseCertificateSummaryResponse?) {
        // Likewise, a null result leaves `fineDetail` empty, so a later fine-detail call is
        // allowed to run.
        _uiState.update { currentState ->
            currentState.copy(
                fineDetail = data
            )
        }
    }
}
