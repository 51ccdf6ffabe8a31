/*
 * Holds one snapshot of the driver details screen: loading and error-sheet flags with an optional
 * ErrorEntity and retry callback, the entered driver fields, the chosen emirate and nationality
 * with their option lists, and the fetched details response.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicleDriverdetails

import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateCountryListResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateDriverType
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.confirmDetails.VehicleLicenseCertificateConfirmDetailsResponse
import com.cysaria.common.network.ErrorEntity

/**
 * The defaults describe an empty form, with blank strings, empty lists and null selections, and
 * the driver option preset to MY_SELF. Fields declared var can be reassigned on an instance, while
 * val fields change only through copy(), and equality compares the onRetry lambda by reference.
 */
data class VehicleLicenseCertificateDriverDetailsUiState(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    var driverLicenseNumber: String = "",
    var confirmChassisNumber: String = "",
    var driverNameInEnglish: String = "",
    var driverNameInArabic: String = "",
    var vehicleSelectedDriveOption: VehicleLicenseCertificateDriverType? = VehicleLicenseCertificateDriverType.MY_SELF,
    var phoneNumber: String = "",
    val emiratesSelected: VehicleLicenseCertificateCountryListResponse? = null,
    var emirateList: List<VehicleLicenseCertificateCountryListResponse> = listOf(),
    val nationalitySelected: VehicleLicenseCertificateCountryListResponse? = null,
    var nationalityList: List<VehicleLicenseCertificateCountryListResponse> = listOf(),
    val onRetry: (() -> Unit)? = null,
    var driverDetails: VehicleLicenseCertificateConfirmDetailsResponse? = null,
)
