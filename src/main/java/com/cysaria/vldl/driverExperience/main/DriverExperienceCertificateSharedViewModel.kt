/*
 * Holds the state shared by the driver experience certificate flow. The customer info response,
 * loading flag and error flags live in an observable StateFlow. Licensing auth, license info, the
 * chosen purpose of issuance and the three payment step payloads are plain nullable fields.
 * updateDriverCustomerInfoResponseState is the entry point: it clears everything through resetData
 * before storing new data, so it must run before the payment setters, or their values are wiped.
 * The plain fields emit nothing when changed; readers get whatever was last set.
 */
package com.cysaria.vldl.driverExperience.main

import androidx.lifecycle.ViewModel

import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.driverinfo.DomainValue
import com.cysaria.common.dao.vldl.driverinfo.DriverCustomerInfoResponse
import com.cysaria.common.dao.vldl.driverinfo.DrivingLicenseInfo
import com.cysaria.common.dao.vldl.driverinfo.generateFullDriverLicenseInfo
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.driverExperience.payment.methods.DriverExperiencePaymentMethodsData
import com.cysaria.vldl.driverExperience.payment.webview.DriverExperiencePaymentWebViewData
import com.cysaria.vldl.driverExperience.paymentSummary.DriverExperiencePaymentSummaryData

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DriverExperienceCertificateSharedViewModel @Inject constructor() : ViewModel() {

    /**
     * Null until updateDriverCustomerInfoResponseState runs, and set to null again at the start of
     * each later call to it.
     */
    private var _guestLicensingAuth: LicensingAuth? = null
    val guestLicensingAuth: LicensingAuth? get() = _guestLicensingAuth

    private var _drivingLicenseInfo: DrivingLicenseInfo? = null
    val drivingLicenseInfo: DrivingLicenseInfo? get() = _drivingLicenseInfo

    private var _paymentSummaryData: DriverExperiencePaymentSummaryData? = null
    val paymentSummaryData: DriverExperiencePaymentSummaryData? get() = _paymentSummaryData

    private var _paymentMethodsData: DriverExperiencePaymentMethodsData? = null
    val paymentMethodsData: DriverExperiencePaymentMethodsData? get() = _paymentMethodsData

    private var _paymentWebViewData: DriverExperiencePaymentWebViewData? = null
    val paymentWebViewData: DriverExperiencePaymentWebViewData? get() = _paymentWebViewData

    private var _selectedPurposeOfIssuance: DomainValue? = null
    val selectedPurposeOfIssuance: DomainValue? get() = _selectedPurposeOfIssuance

    /**
     * Only this flow is observable; screens must read the nullable fields above on demand.
     */
    private val _uiState = MutableStateFlow(DriverExperienceCustomerInfoUiState())
    val uiState: StateFlow<DriverExperienceCustomerInfoUiState> = _uiState.asStateFlow()

    private fun updateLicensingAuthData(licensingAuth: LicensingAuth?) {
        _guestLicensingAuth = licensingAuth
    }

    private fun updateDrivingLicenseInfo(drivingLicenseInfo: DrivingLicenseInfo?) {
        _drivingLicenseInfo = drivingLicenseInfo
    }

    fun updateSelectedPurposeOfIssuance(selectedPurposeOfIssuance: DomainValue?) {
        _selectedPurposeOfIssuance = selectedPurposeOfIssuance
    }


    fun updateDriverCustomerInfoResponseState(
        data: DriverCustomerInfoResponse,
        licensingAuth: LicensingAuth?,
    ) {
        // Resetting first keeps payment data and the selected purpose from an earlier customer out
        // of the new session; uiState then holds only the new data, with isLoading and the error
        // flags back to false.
        this.resetData()
        this._uiState.update { currentState ->
            currentState.copy(data = data)
        }
        // The full license info is always built, but it is kept only when hasDrivingLicense is
        // exactly true; false or null stores null instead.
        var drivingLicenseInfo = data.generateFullDriverLicenseInfo()
        updateDrivingLicenseInfo(if (data.hasDrivingLicense == true) drivingLicenseInfo else null)
        updateLicensingAuthData(licensingAuth = licensingAuth)
    }

    /**
     * Leaves uiState equal to a fresh DriverExperienceCustomerInfoUiState with all defaults, and
     * nulls every cached field.
     */
    private fun resetData() {
        this._uiState.update { currentState ->
            currentState.copy(
                data = null,
                isLoading = false,
                isShowErrorBottomSheet = false,
                errorEntity = null,
            )
        }
        _guestLicensingAuth = null
        _drivingLicenseInfo = null
        _selectedPurposeOfIssuance = null
        _paymentSummaryData = null
        _paymentMethodsData = null
        _paymentWebViewData = null
    }

    fun setDriverExperiencePaymentSummaryData(data: DriverExperiencePaymentSummaryData) {
        _paymentSummaryData = data
    }

    fun setDriverExperiencePaymentMethodsData(data: DriverExperiencePaymentMethodsData) {
        _paymentMethodsData = data
    }

    fun setDriverExperiencePaymentWebViewData(data: DriverExperiencePaymentWebViewData) {
        _paymentWebViewData = data
    }

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update { current -> current.copy(isLoading = isLoading) }
    }

    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        this._uiState.update { currentState ->
            currentState.copy(
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                errorEntity = errorEntity,
            )
        }
    }

    /**
     * Hides the error sheet but passes the current errorEntity back in, so the last error is still
     * readable from uiState.
     */
    fun resetIsShowErrorBottomSheet() {
        this.updateErrorState(errorEntity = uiState.value.errorEntity, isShowErrorBottomSheet = false)
    }
}
