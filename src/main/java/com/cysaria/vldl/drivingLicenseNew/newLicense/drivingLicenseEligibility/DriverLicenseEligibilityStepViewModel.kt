/*
 * Runs the eligibility step of a new driving licence application: it loads the licence category
 * list once, then requests an initial offer built from the user's current selections. Both
 * requests run in viewModelScope through the lazily fetched repository. After each response
 * loading is cleared, and the result is either copied into the state or passed to the shared error
 * handling. All state sits in one MutableStateFlow.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseEligibility

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.NewDriverLicenseInitialOfferRequest
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DriverLicenseEligibilityStepViewModel @Inject constructor(
    private val profileCommonRepository: Lazy<ProfileCommonRepository>,
    private val repository: Lazy<IssueNewDriverLicenseRepository>,
) : ViewModel(), CommonUiStateHandler {
    private val _uiState = MutableStateFlow(DriverLicenseEligibilityStepUiState())
    val uiState: StateFlow<DriverLicenseEligibilityStepUiState> = _uiState.asStateFlow()
    /**
     * Exposes _uiState itself through CommonUiStateHandler, so changes made via that interface
     * land in the flow that uiState publishes.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    fun resetData() {
        // Whatever resetMutableStatesData changes on the current state object survives the copy
        // below, because data class copy is shallow.
        _uiState.value.resetMutableStatesData()
        _uiState.update { it.copy(initialOfferResponse = null) }
    }

    fun getRtaDriverLicenseCategoriesList(licensingAuth: LicensingAuth?) {
        // A failed load leaves rtaLicenseCategories null, so a later call or the retry can fetch
        // again.
        if (uiState.value.commonUiState.isLoading || uiState.value.rtaLicenseCategories != null) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val response = repository.get().getRtaDriverLicenseCategoriesList(licensingAuth ?: LicensingAuth(null, null))
            updateLoadingState(false)
            if (response is NetworkResult.Success) {
                _uiState.update { it.copy(rtaLicenseCategories = response.dataModel) }
            } else {
                // The retry passes the guard above because loading was cleared and categories are
                // still null.
                updateErrorState(response.asErrorEntity(),
                    isShowErrorBottomSheet = true,
                    isShowErrorLayout = true,
                    onRetry = {
                        getRtaDriverLicenseCategoriesList(licensingAuth)
                    })
            }
        }
    }

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    fun getNewDrivingLicenseInitialOffer(
        licensingAuth: LicensingAuth?,
        applicationReferenceNo: String,
        resetOffer: Boolean,
    ) {
        // Only the loading flag guards here, so a new offer can be requested after one is stored.
        if (uiState.value.commonUiState.isLoading) return
        // After a reset, the request below sends goldenChanceSelected false and, if the rider
        // option is visible, withDeliveryRider false.
        if (resetOffer) {
            _uiState.update { it.copy(initialOfferResponse = null) }
            uiState.value.isDeliveryRiderSelected.value = false
            uiState.value.selectedStageEnum.value = DriverLicenseEligibilityStageEnum.NormalStage
        }
        resetErrorAndShowLoading()
        viewModelScope.launch {
            // The request is built inside the coroutine, so it reads the selections as they stand
            // when the coroutine runs. A hidden rider option sends withDeliveryRider as null.
            val response = repository.get().getNewDrivingLicenseInitialOffer(
                licensingAuth ?: LicensingAuth(null, null),
                NewDriverLicenseInitialOfferRequest(
                    applicationReferenceNo = applicationReferenceNo,
                    licenseCategoryCode = uiState.value.selectedRtaLicenseCategory.value?.code.orEmpty(),
                    goldenChanceSelected = uiState.value.selectedStageEnum.value == DriverLicenseEligibilityStageEnum.GoldenChance,
                    withDeliveryRider = if (uiState.value.isDeliveryRiderOptionVisible) uiState.value.isDeliveryRiderSelected.value else null,
                ),
            )
            updateLoadingState(false)
            if (response is NetworkResult.Success) {
                _uiState.update { it.copy(initialOfferResponse = response.dataModel) }
            } else {
                // Unlike the category load, a failed offer shows only the error layout and
                // registers no retry.
                updateErrorState(response.asErrorEntity(), isShowErrorLayout = true)
            }
        }
    }
}
