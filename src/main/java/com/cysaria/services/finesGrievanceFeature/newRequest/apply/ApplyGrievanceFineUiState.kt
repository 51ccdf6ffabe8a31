/*
 * Holds the full state of the fine-grievance application screen: applicant, refund and grievance
 * inputs, document lists, the chosen supporting-doc option and the common screen state. Updates
 * create new instances with copy, and the submit button is enabled only when all three detail
 * sections are valid.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.apply

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.services.dao.grievance.FineGrievanceAttachmentResponse

data class ApplyGrievanceFineUiState(
    val applicantDetails: ApplicantDetails = ApplicantDetails(),
    val isUaePassLoggedIn: Boolean? = null,
    val refundDetails: RefundDetails = RefundDetails(),
    val grievanceDetails: GrievanceDetails = GrievanceDetails(),
    val requiredDocumentList: List<AttachmentInfo> = emptyList(),
    val supportingDocsList: List<AttachmentInfo> = emptyList(),
    val attachmentsResponse: FineGrievanceAttachmentResponse? = null,
    val selectedSupportingDocOption: ApplyGrievanceSupportingDocs? = null,
    val isClearAttachments: MutableState<Boolean> = mutableStateOf(false),
    override val commonUiState: CommonUiState = CommonUiState()
) : BaseCommonUiState {
    /**
     * Replaces only commonUiState. The isClearAttachments MutableState object carries over, so
     * every copy shares it.
     */
    override fun copyData(commonUiState: CommonUiState) = copy(commonUiState = commonUiState)

    // The user info input fields are never enabled
    val isEnableUserInputInfoFields: Boolean
        by derivedStateOf { false }

    val isEnableSubmitButton: Boolean
        by derivedStateOf {
            // The fields are vals, so a changed section only counts once it is in a new instance
            // made by copy.
            applicantDetails.isValid && refundDetails.isValid && grievanceDetails.isValid
        }
}
