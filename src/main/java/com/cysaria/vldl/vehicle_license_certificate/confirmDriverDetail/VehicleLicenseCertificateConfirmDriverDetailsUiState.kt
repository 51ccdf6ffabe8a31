/*
 * Holds the state of a driver-details confirmation screen in one value: loading and error-sheet
 * flags with their error and retry action, the entered text fields, and the fetched or built
 * response, request, emirate and delivery-type objects.
 */
package com.cysaria.vldl.vehicle_license_certificate.confirmDriverDetail

import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateCountryListResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateDriverType
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.confirmDetails.VehicleLicenseCertificateConfirmDetailsResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.driverDetails.VehicleLicenseCertificateVehicleDriveDestinationRequest
import com.cysaria.common.network.ErrorEntity

/**
 * With every default taken, the state is not loading, shows no error sheet and has empty text and
 * null objects. The var properties can be reassigned on an existing instance, while the val ones
 * change only through copy().
 */
data class VehicleLicenseCertificateConfirmDriverDetailsUiState(
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
var confirmChassisNumber: String = "",
    var driverNameInEnglish: String = "",
    var driverNameInArabic: String = "",
    var vehicleSelectedDriveOption: String = "",
    var phoneNumber: String = "",
    val emiratesSelected: VehicleLicenseCertificateCountryListResponse? = null,
    var driverDetails: VehicleLicenseCertificateConfirmDetailsResponse?=null,
    var vehicleLicenseCertificateVehicleDriveDestinationRequest: VehicleLicenseCertificateVehicleDriveDestinationRequest? = null,
    var deliveryType: VehicleLicenseCertificateDriverType? = null,
    val onRetry: (() -> Unit)? = null
)
