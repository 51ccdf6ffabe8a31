/*
 * Holds data shared by the learning-permit screens. This is the guest licensing auth plus the
 * payment summary, payment methods and payment web-view data. Each of these can only be set
 * through its own setter and is read-only from outside. UI state lives in a StateFlow, and every
 * change goes through copy inside update, so each write replaces only the fields it names.
 * resetData clears the four data fields but leaves the UI state as it is.
 */
package com.cysaria.vldl.learningPermits.main

import androidx.lifecycle.ViewModel
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.learningPermits.payment.methods.DrivingLearningPermitsPaymentMethodsData
import com.cysaria.vldl.learningPermits.payment.webview.DrivingLearningPermitsPaymentWebViewData
import com.cysaria.vldl.learningPermits.paymentSummary.DrivingLearningPermitsPaymentSummaryData
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class DrivingLearningPermitsSharedViewModel @Inject constructor() : ViewModel() {

    private val _uiState = MutableStateFlow(DrivingLearningPermitsMainUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Null means no guest auth is held; updateLicensingAuthData accepts null, so callers can clear
     * it here as well as set it.
     */
    var guestLicensingAuth: LicensingAuth? = null
        private set

    var paymentSummaryData: DrivingLearningPermitsPaymentSummaryData? = null
        private set

    var paymentMethodsData: DrivingLearningPermitsPaymentMethodsData? = null
        private set

    var paymentWebViewData: DrivingLearningPermitsPaymentWebViewData? = null
        private set

    fun updateLicensingAuthData(licensingAuth: LicensingAuth?) {
        this.guestLicensingAuth = licensingAuth
    }

    fun setDrivingLearningPermitsPaymentSummaryData(data: DrivingLearningPermitsPaymentSummaryData) {
        this.paymentSummaryData = data
    }

    fun setDrivingLearningPermitsPaymentMethodsData(data: DrivingLearningPermitsPaymentMethodsData) {
        this.paymentMethodsData = data
    }

    fun setDrivingLearningPermitsPaymentWebViewData(data: DrivingLearningPermitsPaymentWebViewData) {
        this.paymentWebViewData = data
    }

    /**
     * update reapplies the copy if another writer changed the state meanwhile, so only isLoading
     * changes and the error fields keep their values.
     */
    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(
                isLoading = isLoading
            )
        }
    }

    /**
     * Both error fields are written in one copy, so observers never see the sheet flag and the
     * error entity out of step.
     */
    private fun updateErrorState(
        errorEntity: ErrorEntity?,
        isShowErrorBottomSheet: Boolean
    ) {
        _uiState.update { currentState ->
            currentState.copy(
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                errorEntity = errorEntity
            )
        }
    }

    /**
     * Hides the sheet but passes the current errorEntity back, so the error stays readable after
     * dismissal; for example, state (sheet=true, error=E) becomes (sheet=false, error=E).
     */
    fun resetIsShowErrorBottomSheet() {
        updateErrorState(
            errorEntity = uiState.value.errorEntity,
            isShowErrorBottomSheet = false
        )
    }

    /**
     * Does not touch _uiState, so a loading flag or error set before the reset is still there
     * afterwards.
     */
    fun resetData() {
        guestLicensingAuth = null
        paymentSummaryData = null
        paymentMethodsData = null
        paymentWebViewData = null
    }

}
