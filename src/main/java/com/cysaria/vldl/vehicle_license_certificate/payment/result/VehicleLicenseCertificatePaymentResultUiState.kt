package com.cysaria.vldl.vehicle_license_certificate.payment.result

import com.cysaria.common.network.ErrorEntity

/**
 * Represents the UI state for the Vehicle License Certificate payment result screen.
 *
 */
data class VehicleLicenseCertificatePaymentResultUiState(
    val errorEntity: ErrorEntity? = null,
    val isShowErrorBottomSheet: Boolean = false,
    val isLoading: Boolean = false
)
