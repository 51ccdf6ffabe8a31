/*
 * Immutable snapshot of the profile verification screen: loading and error flags, two button
 * flags, the reason options with the current pick, the document matrix and attachments. Defaults
 * list every ReasonOption in declaration order, none selected.
 */
package com.cysaria.vldl.vehicleregistration.profileverification

import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.dao.vehicleregistration.DocumentMatrix
import com.cysaria.vldl.vehicleregistration.utils.ReasonOption

data class ProfileVerificationState(
    val isLoading: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isShowErrorMessage: Boolean = false,
    val submitButtonState: Boolean = true,
    val listReasonOption: List<ReasonOption> = ReasonOption.values().toList(),
    val selectedOptionReason: ReasonOption? = null,
    val documentMatrix: List<DocumentMatrix> = emptyList(),
    val documentList: List<AttachmentInfo> = emptyList(),
    val submitEnabled: Boolean = false
)
