/*
 * Immutable screen state for a certificate-number search, covering loading, the entered number,
 * the vehicle found, its document matrix and attachments, the search icon and error display.
 */
package com.cysaria.vldl.vehicleregistration.common.searchcertificateexport

import com.cysaria.common.components.IconState
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.vldl.VehicleBoxInfoWithChassisData
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.dao.vehicleregistration.DocumentMatrix

/**
 * Every field has a default, so a no-argument instance is an idle state: editable empty field,
 * search icon, no results and no error shown.
 */
data class SearchByCertificateNumberState(
    val isLoading: Boolean = false,
    val certificateNumber: String = "",
    val certificateNumberEnabled: Boolean = true,
    val vehicleBoxInfoWithChassisData: VehicleBoxInfoWithChassisData? = null,
    val documentMatrix: List<DocumentMatrix> = emptyList(),
    val documentList: List<AttachmentInfo> = emptyList(),
    val iconSearchState: IconState = IconState.SEARCH,
    val errorEntity: ErrorEntity? = null,
    val isShowErrorBottomSheet: Boolean = false,
    val isCertificateNumberError: Boolean = false,
    val errorCertificateText: String = "",
)
