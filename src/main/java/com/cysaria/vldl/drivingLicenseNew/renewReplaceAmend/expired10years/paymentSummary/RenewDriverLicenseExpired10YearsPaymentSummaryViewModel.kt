/*
 * Fetches the invoice summary for a licence renewal payment and holds it in a state flow that the
 * screen observes. A request first raises loading, then asks the repository to create the payment
 * transaction. Each result it emits either fills the state's data or goes to the shared error
 * handling.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.expired10years.paymentSummary

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.journey.DriverLicenseJourneyType
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.network.model.DriverLicensePaymentRequestBody
import com.cysaria.vldl.repository.DriverLicensePaymentRepository
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RenewDriverLicenseExpired10YearsPaymentSummaryViewModel @Inject constructor(
    private val repository: Lazy<DriverLicensePaymentRepository>,
) : ViewModel(), CommonUiStateHandler {

    private val _uiState = MutableStateFlow(RenewDriverLicenseExpired10YearsPaymentSummaryUiState())
    val uiState: StateFlow<RenewDriverLicenseExpired10YearsPaymentSummaryUiState> = _uiState.asStateFlow()
    /**
     * This is the same flow as _uiState, so the loading and error helpers from
     * CommonUiStateHandler change the state the screen collects.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    // region API
    fun updateSuccessDataState(data: DrivingLicenseInvoiceSummaryResponse?) {
        // The copy replaces only data, so the loading and error fields keep their current values.
        _uiState.update { currentState ->
            currentState.copy(
                data = data,
            )
        }
    }

    /**
     * Returns at once when data is already held, so later calls make no request; loading is shown
     * only when a request is really made.
     */
    fun getPaymentSummaryInfo(
        licensingAuth: LicensingAuth?,
        appReferenceNo: String,
        journeyType: DriverLicenseJourneyType,
    ) {
        /* Local Cache */
        if (uiState.value.data != null) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val requestParams = DriverLicensePaymentRequestBody.InitiatePaymentJourneyRequest(
                journeyType = journeyType.journeyType,
                applicationRefNo = appReferenceNo,
            )
            // The Dagger Lazy creates the repository on the first fetch and returns that same
            // instance afterwards.
            repository.get()
                .createServicePaymentCreateTransactionRequest(
                    licensingAuth = licensingAuth,
                    requestBody = requestParams,
                )
                .collect { result ->
                    updateLoadingState(false)
                    // Loading has already been cleared for every emitted result, whatever its
                    // outcome.
                    when (result) {
                        is NetworkResult.Success -> {
                            updateSuccessDataState(result.dataModel)
                        }

                        else -> {
                            // Every non-success result shows the error bottom sheet; any data held
                            // before is left as it was.
                            updateErrorState(result.asErrorEntity(), isShowErrorBottomSheet = true)
                        }
                    }
                }
        }
    }
    // endregion
}
