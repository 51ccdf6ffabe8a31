/*
 * Holds the state for choosing an emirate and attaching the required documents, and derives from
 * it whether the confirm button is enabled. Only selectedEmirate and the navigation flag are
 * snapshot state; changes to the other fields need copy, which makes a new object with new derived
 * values.
 */
package com.cysaria.vldl.transferringDrivingProfile.uploadLearningFile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.vldl.dao.internationalDriver.document.ResponseDocumentMatrix
import com.cysaria.vldl.dao.transferringDrivingProfile.EmirateStateResponse

data class TransferringLearningFileUploadExistingLearningFileUiState(
    val otherEmiratesList: List<EmirateStateResponse>? = null,
    val selectedEmirate: MutableState<EmirateStateResponse?> = mutableStateOf(value = null),
    val disableEmirateSelection: Boolean = false,

    val navigateToPendingDocumentApprovalScreen: MutableState<Boolean> = mutableStateOf(false),

    val documentMatrixResponse: ResponseDocumentMatrix? = null,
    val attachmentList: List<AttachmentInfo>? = null,

    override val commonUiState: CommonUiState = CommonUiState(),
): BaseCommonUiState {
    /**
     * The button is enabled in three cases: an emirate is chosen but not locked, or the selection
     * is locked and no documents are required, or every attachment has a file.
     */
    val isEnableConfirmButton by derivedStateOf {
        isEmirateSelectionNotConfirmed ||
                (disableEmirateSelection && isDocumentMatrixListEmpty) ||
                isUserAttachedAllDocuments
    }

    /**
     * This becomes false once a copy sets disableEmirateSelection to true.
     */
    val isEmirateSelectionNotConfirmed by derivedStateOf {
        selectedEmirate.value != null && !disableEmirateSelection
    }

    /**
     * A null response and a null or empty matrix all count as empty.
     */
    val isDocumentMatrixListEmpty by derivedStateOf {
        documentMatrixResponse?.documentMatrix.isNullOrEmpty()
    }

    /**
     * The isNullOrEmpty check makes an empty list give false, although all() would be true for it.
     * Three attachments with one null file also give false.
     */
    val isUserAttachedAllDocuments by derivedStateOf {
        attachmentList.isNullOrEmpty().not() && attachmentList?.all { attachmentInfo -> attachmentInfo.file != null } == true
    }

    /**
     * copy is shallow, so the new object shares the same MutableState instances as the old one.
     */
    override fun copyData(commonUiState: CommonUiState): TransferringLearningFileUploadExistingLearningFileUiState { return copy(commonUiState = commonUiState) }
}
