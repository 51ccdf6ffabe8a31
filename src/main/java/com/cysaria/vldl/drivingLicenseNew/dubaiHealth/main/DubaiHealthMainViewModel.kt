/*
 * Submits the doctor health certificate application and reports progress and errors through one
 * shared UI state flow. The same MutableStateFlow backs the public uiState and the
 * CommonUiStateHandler's mutableUiState, so the inherited loading and error helpers change what
 * the screen observes. On success the caller's callback receives the reference number and invoice
 * summary. Any other result becomes an error shown in a bottom sheet.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.main

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.driverLicenseNew.doctorHealth.DoctorHealthCertificateSubmitApplicationResponse
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DubaiHealthMainViewModel @Inject constructor(
    private val repository: Lazy<IssueNewDriverLicenseRepository>
) : ViewModel(), CommonUiStateHandler {

    private val _uiState = MutableStateFlow(DubaiHealthMainUiState())
    val uiState: StateFlow<DubaiHealthMainUiState> = _uiState.asStateFlow()

    /**
     * Returning _uiState here lets the handler helpers write into the flow that uiState exposes.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState


    /**
     * onProceedNext runs only on success. It receives an empty string when the response has no
     * reference number, and the summary may be null.
     */
    fun callDoctorHealthCertificateSubmitApplication(licensingAuth: LicensingAuth?, appReferenceNo: String, hasHealthIssue: Boolean,  onProceedNext: (reference: String, summaryData: DrivingLicenseInvoiceSummaryResponse?) -> Unit) {

        resetErrorAndShowLoading()

        viewModelScope.launch {
            // With dagger.Lazy, the repository is created on the first get() and the same instance
            // is reused afterwards.
            val response = repository.get().callDoctorHealthCertificateSubmitApplication(
                licensingAuth,
                appReferenceNo, hasHealthIssue
            )

            // Loading is cleared before the branch, so it ends on success and on failure alike.
            updateLoadingState(isLoading = false)

            when (response) {
                is NetworkResult.Success -> {
                    // The cast assumes that a Success result carries this response type.
                    val details = response.dataModel as DoctorHealthCertificateSubmitApplicationResponse
                    onProceedNext(details.appReferenceNo.orEmpty(), details.invoiceSummaryDetails)
                }
                else -> updateErrorState(errorEntity = response.asErrorEntity(), isShowErrorBottomSheet = true)
            }
        }
    }

}
