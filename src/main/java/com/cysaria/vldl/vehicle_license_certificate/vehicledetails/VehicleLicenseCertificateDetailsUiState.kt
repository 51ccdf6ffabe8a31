package com.cysaria.vldl.vehicle_license_certificate.vehicledetails

import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleLicenseCertificateLookUpResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleLicenseCertificateModelYearLookupResponse
import com.cysaria.common.network.ErrorEntity

/**
 * UI State for Vehicle License Certificate Details Screen
 */
data class VehicleLicenseCertificateDetailsUiState(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    var chassisNumber: String = "",
    var confirmChassisNumber: String = "",
    var engineNumber: String = "",
    val vehicleMakeSelected: VehicleLicenseCertificateLookUpResponse? = null,
    var vehicleModel: VehicleLicenseCertificateLookUpResponse? = null,
    var vehicleModelYear: VehicleLicenseCertificateModelYearLookupResponse? = null,
    var vehicleColor: VehicleLicenseCertificateLookUpResponse? = null,
    var vehicleModelYearList: List<VehicleLicenseCertificateModelYearLookupResponse> = emptyList(),
    var emirate: String = "",
    val vehicleModelList: List<VehicleLicenseCertificateLookUpResponse> = emptyList(),
    val vehicleColorList: List<VehicleLicenseCertificateLookUpResponse> = emptyList(),
    val vehicleMakeList: List<VehicleLicenseCertificateLookUpResponse> = emptyList(),
    val vehicleMakeSearchQuery: String = "",
    val vehicleModelSearchQuery: String = "",
    val vehicleModelYearSearchQuery: String = "",
    val vehicleColorSearchQuery: String = "",
    val onRetry: (() -> Unit)? = null
)
