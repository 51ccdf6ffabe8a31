/*
 * Loads the data for a screen where a driving institute or branch change is requested, then
 * submits the chosen reason. initiateNeededData fetches the reasons list and the changeable
 * institute list at the same time and stores both in one state flow. callSubmitReasonRequest reads
 * the selected reason from that state and sends it. The loading and error helpers from
 * CommonUiStateHandler write into the same flow through mutableUiState.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.findErrorEntity
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.ChangeDrivingInstituteSubmitReasonRequest
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ModifyInstituteOrBranchReasonsViewModel @Inject constructor(
    private val repository: Lazy<IssueNewDriverLicenseRepository>,
) : ViewModel(), CommonUiStateHandler {
    private val _uiState: MutableStateFlow<ModifyInstituteOrBranchReasonsUiState> =
        MutableStateFlow(ModifyInstituteOrBranchReasonsUiState())
    val uiState = _uiState.asStateFlow()
    /**
     * Points the handler at this screen's own flow, so resetErrorAndShowLoading,
     * updateLoadingState and updateErrorState change the state that uiState emits.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState
    
    fun initiateNeededData(
        licensingAuth: LicensingAuth?,
        appReferenceNo: String,
        currentInstituteName: String,
        currentBranchTradeLicenseNo: String,
    ) {
        with(uiState.value) {
            // The load starts only while nothing is loading and no reasons are stored. Repeated
            // calls do not fetch again. After a failure reasonsList stays null, so a later call
            // retries.
            if (!commonUiState.isLoading && reasonsList == null) {
                _uiState.update {
                    it.copy(
                        currentInstituteName = currentInstituteName,
                        currentBranchTradeLicenseNo = currentBranchTradeLicenseNo
                    )
                }
                resetErrorAndShowLoading()
                viewModelScope.launch {
                    val reasonsList =
                        async {
                            // A null licensingAuth is sent as LicensingAuth(null, null).
                            repository.get().getDrivingInstituteReasonsList(licensingAuth ?: LicensingAuth(null, null))
                        }
                    val instituteList =
                        async {
                            repository.get().getChangeableDrivingInstituteList(appReferenceNo, licensingAuth ?: LicensingAuth(null, null))
                        }
                    // Both requests run at the same time. Loading is cleared only after both have
                    // returned.
                    val reasonsResult = reasonsList.await()
                    val instituteResult = instituteList.await()
                    updateLoadingState(false)
                    // Data is stored only when both calls succeed. If either fails, nothing is
                    // stored, and findErrorEntity chooses the error from the two results to show
                    // in a bottom sheet.
                    if (reasonsResult is NetworkResult.Success && instituteResult is NetworkResult.Success) {
                        _uiState.update {
                            it.copy(
                                reasonsList = reasonsResult.dataModel,
                                drivingSchoolsResponse = instituteResult.dataModel,
                            )
                        }
                    } else {
                        updateErrorState(
                            findErrorEntity(reasonsResult, instituteResult),
                            isShowErrorBottomSheet = true,
                        )
                    }
                }
            }
        }
    }

    fun callSubmitReasonRequest(licensingAuth: LicensingAuth?, appReferenceNo: String, onProceedNext: () -> Unit) {
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val requestedModel =
                ChangeDrivingInstituteSubmitReasonRequest(
                    appReferenceNo = appReferenceNo,
                    reasonKey = uiState.value.selectedReason.value?.key ?: ""
                )
            val result = repository.get().callChangeDrivingInstituteSubmitReason(licensingAuth ?: LicensingAuth(null, null), requestedModel)
            updateLoadingState(false)
            // The caller's onProceedNext runs only on a general success. Any other result shows
            // its error in a bottom sheet instead.
            if (result.isGeneralSuccess()) {
                onProceedNext()
            }else{
                updateErrorState(result.asErrorEntity(), isShowErrorBottomSheet = true)
            }
        }
    }
}
