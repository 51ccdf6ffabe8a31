/*
 * Holds the immutable screen state for loading, an error bottom sheet with its error and optional
 * retry action, the shipping agent text and the vehicle response.
 */
package com.cysaria.vldl.vehicle_license_certificate.shippingDetails

import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.addVehicle.VehicleLicenseCertificateAddVehicleResponse
import com.cysaria.common.network.ErrorEntity

/**
 * All fields default to an idle state, with shippingAgent starting as an empty string even though
 * it is nullable.
 */
data class VehicleLicenseCertificateShippingDetailsUiState(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val shippingAgent: String? = "",
    val onRetry: (() -> Unit)? = null,
    val dataVehicle: VehicleLicenseCertificateAddVehicleResponse? = null,
)
