/*
 * Handles the change-to-VIP-profile step of modifying a learning permit. One call sends either a
 * verify or a submit request through the repository. The other call asks a shared helper for the
 * modified training contract file. Both report through the CommonUiStateHandler state.
 * resetErrorAndShowLoading runs first, and failures go to an error bottom sheet. The repository
 * and helper are Lazy, so each is created on its first get().
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.vip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.DownloadModifiedTrainingContractRequest
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.ModifyPermitOptionTypeEnum
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.common.DownloadModifiedTrainingContractHelper
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class ModifyProfileToVipViewModel @Inject constructor(
    val repository: Lazy<IssueNewDriverLicenseRepository>,
    private val downloadModifiedTrainingContractHelper: Lazy<DownloadModifiedTrainingContractHelper>,
) : ViewModel(), CommonUiStateHandler {
    /**
     * Overrides the handler's state holder; uiState below gives screens a read-only view of it.
     */
    override val mutableUiState = MutableStateFlow(ModifyProfileToVipUiState())
    val uiState = mutableUiState.asStateFlow()

    /**
     * isVerifyApi picks the verify endpoint when true and the submit endpoint when false;
     * onProceedNext runs only on a general success.
     */
    fun callChangeToVipProfileSubmitOrVerifyRequest(
        licensingAuth: LicensingAuth?,
        appReferenceNo: String,
        isVerifyApi: Boolean,
        onProceedNext: () -> Unit
    ) {
        // Runs before launch, so the loading state is set before the coroutine starts.
        resetErrorAndShowLoading()

        viewModelScope.launch {
            val responseResource = if (isVerifyApi) {
                repository.get().callModifyPermitChangeToVipVerifyRequest(
                    licensingAuth = licensingAuth ?: LicensingAuth(null, null),
                    appReferenceNo = appReferenceNo
                )
            } else {
                repository.get().callModifyPermitChangeToVipSubmitRequest(
                    licensingAuth = licensingAuth ?: LicensingAuth(null, null),
                    appReferenceNo = appReferenceNo
                )
            }

            // Loading is cleared for both outcomes before branching.
            updateLoadingState(isLoading = false)

            if(responseResource.isGeneralSuccess()) {
                onProceedNext()
            } else {
                // On failure onProceedNext is skipped and the error entity is shown in a bottom
                // sheet.
                updateErrorState(responseResource.asErrorEntity(), isShowErrorBottomSheet = true)
            }
        }
    }

    fun getAndDownloadModifiedTrainingContractFile(
        licensingAuth: LicensingAuth?,
        appReferenceNo: String,
    ) {
        // licensingAuth is passed on unchanged here, unlike the default used above. The helper
        // gets viewModelScope and this ViewModel's state functions for its loading and error
        // reporting.
        downloadModifiedTrainingContractHelper.get().getAndDownloadContractFile(
            licensingAuth = licensingAuth,
            requestBody = DownloadModifiedTrainingContractRequest(
                applicationReferenceNo = appReferenceNo,
                modifyPermitOptionType = ModifyPermitOptionTypeEnum.CHANGE_TO_VIP_PROFILE
            ),
            coroutineScope = viewModelScope,
            resetErrorAndShowLoading = ::resetErrorAndShowLoading,
            updateLoadingState = ::updateLoadingState,
            updateErrorState = { updateErrorState(it, isShowErrorBottomSheet = true) }
        )
    }
}
