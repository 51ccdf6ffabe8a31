/*
 * Submits a change of driving institute branch through the repository and exposes progress and
 * errors as a StateFlow of UI state. The screen calls
 * callChangeDrivingInstituteSubmitDestinationBranch, which refuses to run while loading, shows
 * loading, sends the request in viewModelScope and clears loading. It then either invokes the
 * caller's onProceed or records the error for a bottom sheet. mutableUiState hands that same flow
 * to the CommonUiStateHandler contract.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute.preview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.CallChangeDrivingInstituteSubmitDestinationBranchRequest
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ModifyDrivingInstitutePreviewViewModel @Inject constructor(
    private val repository: dagger.Lazy<IssueNewDriverLicenseRepository>
) : ViewModel(), CommonUiStateHandler {
    private val _uiState = MutableStateFlow(ModifyDrivingInstitutePreviewUiState())
    val uiState: StateFlow<ModifyDrivingInstitutePreviewUiState> = _uiState.asStateFlow()

    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    fun callChangeDrivingInstituteSubmitDestinationBranch(
        licensingAuth: LicensingAuth?,
        appReferenceNo: String, branchTradeLicenseNo: String,
        onProceed: () -> Unit
    ) {
        // Ignores repeat calls while a request is in flight, so a double tap cannot submit twice.
        if (uiState.value.commonUiState.isLoading) {
            return
        }
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val saveModifyDestinationDrivingInstituteResult = repository.get().callChangeDrivingInstituteSubmitDestinationBranch(
                licensingAuth = licensingAuth ?: LicensingAuth(null, null),
                requestBody = CallChangeDrivingInstituteSubmitDestinationBranchRequest(
                    appReferenceNo = appReferenceNo,
                    branchTradeLicenseNo = branchTradeLicenseNo
                )
            )
            // Loading is cleared before branching, so it ends on both success and failure.
            updateLoadingState(false)
            if (saveModifyDestinationDrivingInstituteResult.isGeneralSuccess()){
                onProceed.invoke()
            }else{
                updateErrorState(saveModifyDestinationDrivingInstituteResult.asErrorEntity(), isShowErrorBottomSheet = true)
            }
        }
    }
}
