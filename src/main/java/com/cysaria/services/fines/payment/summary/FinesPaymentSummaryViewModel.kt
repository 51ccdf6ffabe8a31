/*
 * Loads the invoice payment summary for a fines application and exposes it as screen state.
 * getPaymentSummaryInfo chooses one of two repository requests by fine type and maps the response
 * into a FinesInvoiceSummaryModel. It then writes either that model or an error into one
 * MutableStateFlow. The same flow is handed to CommonUiStateHandler through mutableUiState, so
 * loading and error flags from the shared helpers land in the state object that uiState publishes.
 */
package com.cysaria.services.fines.payment.summary

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.R
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.common.network.mapResult
import com.cysaria.services.dao.salik.blackpoints.FinesInvoiceSummaryModel
import com.cysaria.services.dao.salik.blackpoints.SetDeclareDriverInfoRequest
import com.cysaria.services.repository.FinesRepository
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class FinesPaymentSummaryViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    private val repository: Lazy<FinesRepository>,
) : ViewModel(),
    CommonUiStateHandler {

    /**
     * Single source of screen state, always changed through update so each write copies the latest
     * value instead of a stale snapshot.
     */
    private val _uiState = MutableStateFlow(FinesPaymentSummaryUiState())

    val uiState: StateFlow<FinesPaymentSummaryUiState> = _uiState.asStateFlow()

    /**
     * Returns the very flow behind uiState, so resetErrorAndShowLoading, updateLoadingState and
     * updateErrorState act on the state the screen collects.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    /**
     * Replaces only the data field, keeping the commonUiState flags written by the handler
     * helpers.
     */
    private fun updateSuccessDataState(data: FinesInvoiceSummaryModel) {
        _uiState.update { oldState ->
            oldState.copy(data = data)
        }
    }

    fun getPaymentSummaryInfo(
        selectedPhase: String?,
        appReferenceNo: String,
        isBlackPointFinesPayment: Boolean
    ) {
        // Repeated calls send no request while one is loading or once data is present; after a
        // failure data is still null, so a later call retries.
        if (uiState.value.commonUiState.isLoading || uiState.value.data != null){
            return
        }
        viewModelScope.launch {
            resetErrorAndShowLoading()
            // The black-point request maps items ungrouped under the localized fines-and-fees
            // title, while the payable-fines request uses grouped item mapping with no custom
            // title.
            val result = if (isBlackPointFinesPayment) {
                repository.get().createInvoiceBlackPointsPaymentSummaryRequest(appReferenceNo).mapResult {
                    it.toFinesInvoiceSummaryModel(
                        useGroupedItemsResponseMapping = false,
                        customTitle = context.getString(R.string.label_fines_fees)
                    )
                }
            } else {
                repository.get().createInvoicePayableFinesPaymentSummaryRequestV2(appReferenceNo).mapResult {
                    it.toFinesInvoiceSummaryModel(useGroupedItemsResponseMapping = true)
                }
            }
            // Loading is cleared before branching, so both the success and the error outcomes
            // leave isLoading false.
            updateLoadingState(isLoading = false)
            when (result) {
                is NetworkResult.Success -> {
                    updateSuccessDataState(result.dataModel)
                }
                else -> {
                    // Any non-success result becomes an error entity shown in a bottom sheet, and
                    // data is left unchanged.
                    updateErrorState(
                        errorEntity = result.asErrorEntity(),
                        isShowErrorBottomSheet = true
                    )
                }
            }
        }
    }

    private suspend fun callSubmitJourneyIfRequestThenProceed(selectedPhase: String?, appReferenceNo: String?): Boolean {
        resetErrorAndShowLoading()
        if (selectedPhase.isNullOrEmpty()) {
            return true
        }
        val result = repository.get()
            .payFineWithBlackPointsSubmitJourney(
                SetDeclareDriverInfoRequest(
                    selectedPhase = selectedPhase,
                    applicationRefNo = appReferenceNo.orEmpty()
                )
            )
        updateLoadingState(isLoading = false)
        return if (result.isGeneralSuccess()) {
            true
        } else {
            updateErrorState(
                errorEntity = result.asErrorEntity(),
                isShowErrorBottomSheet = true
            )
            false
        }
    }
}
