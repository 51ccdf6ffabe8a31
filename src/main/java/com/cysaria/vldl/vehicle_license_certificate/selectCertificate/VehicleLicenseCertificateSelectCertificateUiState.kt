/*
 * Immutable screen state for choosing a vehicle license certificate: the certificate list, loading
 * and selection, error details with an optional retry action, and flags for several sheets.
 */
package com.cysaria.vldl.vehicle_license_certificate.selectCertificate

import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateInfo
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateSelectCertificateResponse
import com.cysaria.common.network.ErrorEntity

data class VehicleLicenseCertificateSelectCertificateUiState(
    val data : List<VehicleLicenseCertificateInfo>? = null,
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val selectedCertificate : VehicleLicenseCertificateInfo? = null,
    val errorEntity: ErrorEntity? = null,
    val onRetry: (() -> Unit)? = null,
    val vehicleLicenseCertificateSelectedCertificate : VehicleLicenseCertificateSelectCertificateResponse? = null,
    val isViolationsSheetVisible : Boolean = false,
    val isViewDetailSheetVisible : Boolean = false,
    val errorList: List<String>? = emptyList(),
)
