/*
 * Holds screen state for a certificate-number search: loading flag, input field and its error,
 * returned vehicle and document data, search icon and error sheet.
 */
package com.cysaria.vldl.vehicleregistration.common.searchcertificate

import com.cysaria.common.components.IconState
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.vldl.VehicleBoxInfoWithChassisData
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.dao.vehicleregistration.DocumentMatrix

/**
 * Defaults give the starting screen: not loading, empty enabled input, search icon, and no
 * vehicle, documents or error.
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
