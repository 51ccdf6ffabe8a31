/*
 * Holds what the learning-file emirate selection screen shows and derives whether its confirm
 * button is enabled. The chosen emirate and the navigation flags are Compose MutableState objects,
 * so copy() hands the same objects to each new state.
 */
package com.cysaria.vldl.transferringDrivingProfile.selectEmirate.learningFile

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.vldl.dao.internationalDriver.document.ResponseDocumentMatrix
import com.cysaria.vldl.dao.transferringDrivingProfile.EmirateStateResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferLearningFileToOtherEmirateSubmitJourneyResponse

data class TransferringLearningFileSelectEmirateUiState(
    val otherEmiratesList: List<EmirateStateResponse>? = null,
    val selectedEmirate: MutableState<EmirateStateResponse?> = mutableStateOf(null),
    val disableEmirateSelection: Boolean = false,
    val partialActivePhase: TransferLearningFileToOtherEmirateSubmitJourneyResponse.PartialActivePhase? = null,
    val navigateToPendingDocumentApprovalScreen: MutableState<Boolean> = mutableStateOf(false),
    val navigateToReviewSummaryScreen: MutableState<Boolean> = mutableStateOf(false),
    val documentMatrixResponse: ResponseDocumentMatrix? = null,
    val attachmentList: List<AttachmentInfo>? = null,
    override val commonUiState: CommonUiState = CommonUiState(),
) : BaseCommonUiState {

    /**
     * True when an emirate is picked while selection is still open, e.g. selected emirate set and
     * disableEmirateSelection false.
     */
    val isEmirateSelectionNotConfirmed: Boolean by derivedStateOf {
        selectedEmirate.value != null && !disableEmirateSelection
    }

    /**
     * A null response, a null matrix and an empty matrix all count as empty.
     */
    val isDocumentMatrixListEmpty: Boolean by derivedStateOf {
        documentMatrixResponse?.documentMatrix.isNullOrEmpty()
    }

    /**
     * && binds tighter than ||, so the button is enabled by a pick with selection open, by locked
     * selection with no required documents, or by every attachment having a file.
     */
    val isEnableConfirmButton: Boolean by derivedStateOf {
        isEmirateSelectionNotConfirmed ||
                disableEmirateSelection && isDocumentMatrixListEmpty||
                isUserAttachedAllDocuments
    }

    /**
     * A null or empty list gives false, so the last term cannot enable the button before any
     * attachments exist.
     */
    val isUserAttachedAllDocuments: Boolean by derivedStateOf {
        !attachmentList.isNullOrEmpty() && attachmentList.all {
            it.file != null
        }
    }

    /**
     * Keeps every screen field and replaces only commonUiState.
     */
    override fun copyData(commonUiState: CommonUiState): TransferringLearningFileSelectEmirateUiState {
        return copy(
            commonUiState = commonUiState
        )
    }
}
