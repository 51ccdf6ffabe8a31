/*
 * Holds the state of the screen where the user picks an emirate to transfer a driver license to
 * and attaches the needed documents. The selected emirate and the two navigation flags are Compose
 * MutableState objects, so the UI can change them in place. The other fields change only by making
 * a copy. The derived flags build on one another, and all of them feed the confirm-button flag.
 */
package com.cysaria.vldl.transferringDrivingProfile.selectEmirate.driverLicense

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.vldl.dao.internationalDriver.document.ResponseDocumentMatrix
import com.cysaria.vldl.dao.transferringDrivingProfile.EmirateStateResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDriverLicenseToOtherEmirateSubmitJourneyResponse

data class TransferringDriverLicenseSelectEmirateUiState (
    val otherEmiratesList : List<EmirateStateResponse>? = null,
    val selectedEmirate : MutableState<EmirateStateResponse?> = mutableStateOf(null),
    val disableEmirateSelection : Boolean = false,
    val partialActivePhase : TransferDriverLicenseToOtherEmirateSubmitJourneyResponse.PartialActivePhase? = null,
    val navigateToPaymentSummaryScreen : MutableState<Boolean> = mutableStateOf(false),
    val navigateToPendingDocumentApprovalScreen : MutableState<Boolean> = mutableStateOf(false),
    val documentMatrixResponse : ResponseDocumentMatrix? = null,
    val attachmentList: List<AttachmentInfo>? = null,
    override val commonUiState: CommonUiState = CommonUiState(),
): BaseCommonUiState {
    /**
     * Replaces only commonUiState; the copy shares the same MutableState objects as the original.
     */
    override fun copyData(commonUiState: CommonUiState): TransferringDriverLicenseSelectEmirateUiState {
        return this.copy(commonUiState = commonUiState)
    }

    /**
     * True when an emirate is picked and the picker is still editable.
     */
    val isEmirateSelectionNotConfirmed by derivedStateOf {
        selectedEmirate.value != null && !disableEmirateSelection
    }

    val isDocumentMatrixListEmpty by derivedStateOf {
        // A null response or a null matrix counts as empty, the same as an empty list.
        documentMatrixResponse?.documentMatrix.isNullOrEmpty()
    }

    // True only when there is at least one attachment and every attachment has a file
    val isUserAttachedAllDocuments by derivedStateOf {
        attachmentList?.takeIf { it.isNotEmpty() }?.all { it.file != null } ?: false
    }

    /**
     * For example, if selection is disabled, the matrix is empty and no files are attached, the
     * button is still enabled through the middle term.
     */
    val isEnableConfirmButton by derivedStateOf {
        isEmirateSelectionNotConfirmed ||
                (disableEmirateSelection && isDocumentMatrixListEmpty) ||
                isUserAttachedAllDocuments
    }
}
