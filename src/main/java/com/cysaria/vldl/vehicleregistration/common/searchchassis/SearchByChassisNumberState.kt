/*
 * Holds, as one immutable value, the search-by-chassis-number inputs, their error flags, the
 * loaded lists and selections, plus loading and search-icon status.
 */
package com.cysaria.vldl.vehicleregistration.common.searchchassis

import com.cysaria.common.components.IconState
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationDetails
import com.cysaria.vldl.dao.vehicleregistration.DocumentMatrix
import com.cysaria.vldl.dao.vehicleregistration.VLDLState

/**
 * Being a data class, it changes only through copy(); defaults give blank text, no errors shown,
 * nothing selected and the SEARCH icon, while emirateList alone is nullable, so readers must
 * handle both null and empty.
 */
data class SearchByChassisNumberState(
    val chassisNumber: String = "",
    val isChassisNumberValid: Boolean = false,
    val showChassisNumberError: Boolean = false,
    val sourceReferenceNumber: String = "",
    val showReferenceNumberError: Boolean = false,
    val sourceIssueDate: String = "",
    val showsSourceIssueDateError: Boolean = false,
    val emirateList: List<VLDLState>? = emptyList(),
    val selectedEmirate: VLDLState? = null,
    val showEmirateError: Boolean = false,
    val documentList: List<AttachmentInfo> = emptyList(),
    val selectedVehicle: VehicleRegistrationDetails? = null,
    val isLoading: Boolean = false,
    val iconSearchState: IconState = IconState.SEARCH,
    val documentMatrix: List<DocumentMatrix> = emptyList()
)
