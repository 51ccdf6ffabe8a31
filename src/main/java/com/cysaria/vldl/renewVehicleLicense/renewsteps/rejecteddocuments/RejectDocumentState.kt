/*
 * Holds the screen state for re-uploading rejected documents: the list of rejected documents, one
 * upload request per document id, and the shared common UI state that copyData swaps in.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.rejecteddocuments

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.dao.vldl.renewVehicle.RejectedDocument
import com.cysaria.common.dao.vldl.renewVehicle.RequiredDocumentRequest

data class RejectDocumentState(
    val rejectedDocuments: List<RejectedDocument>? = null,
    val validDocumentsToUpload: Map<String, RequiredDocumentRequest> = mapOf(),
    override val commonUiState: CommonUiState = CommonUiState()
) : BaseCommonUiState {
    private val allValidAttachmentList by lazy {
        validDocumentsToUpload.size
    }

    /**
     * Enabled only when the rejected list is set and has as many entries as the upload map; for
     * example, 2 rejected and 2 uploaded gives true, while 2 and 1 gives false.
     */
    val isSubmitBtnEnabled by derivedStateOf {
        rejectedDocuments != null && allValidAttachmentList == rejectedDocuments.size
    }

    override fun copyData(commonUiState: CommonUiState): RejectDocumentState =
        this.copy(commonUiState = commonUiState)
}
