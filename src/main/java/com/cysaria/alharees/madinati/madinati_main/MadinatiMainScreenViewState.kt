/*
 * Holds the whole state of a report-entry screen as one immutable value: the case-type lookups and
 * the chosen one, the issue text, the map position, attachments, contact details, the draft
 * selection and the database lists. Changes are made by copying, and both validation flags are
 * computed from the fields once, when each instance is built.
 */
package com.cysaria.alharees.madinati.madinati_main

import com.cysaria.alharees.data.CaseTypeLookupResponseItem
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.utils.isValidEmail
import com.cysaria.common.utils.isValidNameOnlyAlphabets
import com.cysaria.common.utils.isValidPhoneNumber
import com.cysaria.database.entities.AttachmentEntity
import com.cysaria.database.entities.MadinatiDraftEntity
import com.cysaria.database.entities.ReportSubmitEntity

/**
 * Every field has a default, so an empty state needs no arguments.
 */
data class MadinatiMainScreenViewState(
    val lookupList: List<CaseTypeLookupResponseItem> = emptyList(),
    val selectedLookUp: CaseTypeLookupResponseItem? = null,
    val issueDescription: String = "",
    val selectedLocationAddress: String = "",
    val currentLongitude: Double? = null,
    val currentLatitude: Double? = null,
    val showMapAfter: Boolean? = false,
    val isMapMoving: Boolean = false,
    val attachments: List<AttachmentInfo>? = null,
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val phoneCode: String = "971",
    val phoneNumber: String = "",
    val searchCountryCode: String = "",
    val isUserLogin: Boolean = false,
    val isClearAllAttachment: Boolean = false,
    val isDraftSelected: Boolean = false,
    val isDraftAttachmentAdd : Boolean = false,
    val selectedDraftId: Int? = null,
    var isHuaweiMapMove: Boolean = false,
    val reportListDb: List<ReportSubmitEntity> = emptyList(),
    val draftListDb: List<MadinatiDraftEntity> = emptyList(),
    val draftAttachmentListDb: List<AttachmentEntity> = emptyList(),

    override val commonUiState: CommonUiState = CommonUiState(),
) :
    BaseCommonUiState {

    /**
     * Replaces only the shared common UI state and keeps every screen field, so the validation
     * flags come out from the same values.
     */
    override fun copyData(commonUiState: CommonUiState): MadinatiMainScreenViewState {
        return copy(commonUiState = commonUiState)
    }

    /**
     * Submitting needs every check to pass, and the phone must be longer than seven characters, so
     * "1234567" fails while "12345678" goes on to the format check.
     */
    val isValidateForSubmit: Boolean = selectedLookUp != null
                && issueDescription.trim().isNotEmpty()
                && selectedLocationAddress.isNotEmpty()
                && firstName.isValidNameOnlyAlphabets()
                && lastName.isValidNameOnlyAlphabets()
                && email.isValidEmail()
                && phoneNumber.isNotEmpty() && phoneNumber.length > 7
                && phoneNumber.isValidPhoneNumber()


    /**
     * A draft needs only one entry. An empty attachment list counts because only null is excluded,
     * while an email counts only when it is valid.
     */
    val isValidateForDraft: Boolean = selectedLookUp != null
                || issueDescription.trim().isNotEmpty()
                || selectedLocationAddress.isNotEmpty()
                || firstName.isNotEmpty()
                || lastName.isNotEmpty()
                || email.isValidEmail()
                || phoneNumber.isNotEmpty()
                || attachments != null
}
