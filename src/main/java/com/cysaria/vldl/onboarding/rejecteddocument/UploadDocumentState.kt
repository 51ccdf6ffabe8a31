/*
 * Holds the state of the screen for re-uploading rejected onboarding documents: the rejected list,
 * the valid replacements keyed by string, and the shared common UI state. copyData lets common
 * screen code swap only the common part. The submit flag compares how many valid replacements
 * exist with how many documents were rejected.
 */
package com.cysaria.vldl.onboarding.rejecteddocument

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.dao.vldl.onboarding.RejectedDocumentResponse
import com.cysaria.vldl.dao.onboarding.OnBoardingDocument

data class UploadDocumentState(
    val rejectedDocuments: List<RejectedDocumentResponse>? = null,
    val validOnboardingDocumentsToUpload: Map<String, OnBoardingDocument> = emptyMap(),
    override val commonUiState: CommonUiState = CommonUiState(),
) : BaseCommonUiState {
    override fun copyData(commonUiState: CommonUiState) = copy(commonUiState = commonUiState)

    /**
     * Lazy, so the size is read once per instance; each copy gets its own value.
     */
    private val allValidAttachmentList by lazy {
        validOnboardingDocumentsToUpload.size
    }

    // Submit is only possible once every rejected document has a valid replacement.
    val isSubmitBtnEnabled by derivedStateOf {
        // Only counts are compared, not which keys. With 3 rejected documents and 3 entries this
        // is true; with 2 entries, or null rejectedDocuments, it is false.
        rejectedDocuments != null && allValidAttachmentList == rejectedDocuments.size
    }
}
