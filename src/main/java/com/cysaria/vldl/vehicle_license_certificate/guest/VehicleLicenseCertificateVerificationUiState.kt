/*
 * Immutable screen state for guest vehicle licence certificate verification: lookup tabs, loading
 * and error-sheet flags with their error, and whether the phone and OTP sheets are visible.
 */
package com.cysaria.vldl.vehicle_license_certificate.guest

import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.common.LicenseServiceTabMethodType

data class VehicleLicenseCertificateVerificationUiState(
    val guestLicenseServiceTabsList: List<LicenseServiceTabMethodType> = listOf(
        LicenseServiceTabMethodType.EMIRATES_ID,
        LicenseServiceTabMethodType.DRIVER_LICENCE,
        LicenseServiceTabMethodType.TRAFFIC_FILE,
        LicenseServiceTabMethodType.PLATE
    ),
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,

    val showPhoneVerificationSheet: Boolean = false,
    val showOtpVerificationSheet: Boolean = false,
)
