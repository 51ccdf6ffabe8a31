/*
 * Handles the review-summary step of a new driving-license application. It can fetch the
 * application info, and it submits the chosen driving institute's branch, package and price as the
 * final offer. Both calls run in viewModelScope against a lazily created repository. They report
 * progress through the shared loading and error state held in _uiState, which the screen reads
 * through uiState.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.reviewSummary

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingInstituteInfoSummaryModel
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.SubmitSelectedDrivingInstituteFinalOfferRequest
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class NewDriverLicenseReviewSummaryStepViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val repository: Lazy<IssueNewDriverLicenseRepository>
) : ViewModel(), CommonUiStateHandler {
    /**
     * This is the single source of screen state, and uiState is its read-only view.
     */
    private val _uiState = MutableStateFlow(NewDriverLicenseReviewSummaryStepUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Gives CommonUiStateHandler the same flow, so the loading and error helpers called below
     * change what the screen observes.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState> get() {
        return _uiState
    }

    fun callGetApplicationInfo(licensingAuth: LicensingAuth?, appReferenceNo: String, isSilentCall: Boolean = true) {
        // Only a non-silent call is dropped while loading is shown. Silent calls always run and
        // never touch the loading or error state.
        if (!isSilentCall && uiState.value.commonUiState.isLoading) return
        if (!isSilentCall) resetErrorAndShowLoading()

        viewModelScope.launch {
            // A null licensingAuth is replaced by LicensingAuth(null, null), the same as in the
            // submit call.
            val response = repository.get().getLicenseApplicationInfo(appReferenceNo, licensingAuth ?: LicensingAuth(null, null))

            if (!isSilentCall) updateLoadingState(false)
            if (response !is NetworkResult.Success) {
                if (!isSilentCall) updateErrorState(response.asErrorEntity(), isShowErrorBottomSheet = true)
            }
        }
    }

    fun callSubmitForeignDrivingLicenseAttachments(
        licensingAuth: LicensingAuth?,
        appReferenceNo: String,
        drivingInstituteSummaryModel: DrivingInstituteInfoSummaryModel,
        onProceedNext: () -> Unit
    ) {
        // Ignores taps while any request holds the loading flag, so the offer is not submitted
        // twice.
        if (uiState.value.commonUiState.isLoading) return

        resetErrorAndShowLoading()
        viewModelScope.launch {
            val response = repository.get().submitFinalOfferForNewDrivingLicense(
                licensingAuth = licensingAuth ?: LicensingAuth(null, null),
                requestBody = SubmitSelectedDrivingInstituteFinalOfferRequest(
                    applicationReferenceNo = appReferenceNo,
                    branchTradeLicenseNo = drivingInstituteSummaryModel.branchTradeLicenseNo,
                    packageId = drivingInstituteSummaryModel.packageId,
                    price = drivingInstituteSummaryModel.price
                )
            )
            // Loading is cleared on both success and failure before the outcome is handled.
            updateLoadingState(false)
            if (response is NetworkResult.Success) {
                // onProceedNext runs only on success; a failure shows the error bottom sheet
                // instead.
                onProceedNext()
            } else {
                updateErrorState(response.asErrorEntity(), isShowErrorBottomSheet = true)
            }
        }
    }
}
