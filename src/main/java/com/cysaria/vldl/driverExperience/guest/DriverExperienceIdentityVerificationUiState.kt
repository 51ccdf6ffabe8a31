/*
 * Immutable screen state for guest identity verification: the tabs to offer, plus flags for
 * loading, the error sheet and the phone and OTP sheets, all false by default.
 */
package com.cysaria.vldl.driverExperience.guest

import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.common.LicenseServiceTabMethodType

/**
 * By default the screen offers three tabs, in this order: Emirates ID, driver licence, traffic
 * file.
 */
data class DriverExperienceIdentityVerificationUiState(
    val guestLicenseServiceTabsList: List<LicenseServiceTabMethodType> = listOf(
        LicenseServiceTabMethodType.EMIRATES_ID,
        LicenseServiceTabMethodType.DRIVER_LICENCE,
        LicenseServiceTabMethodType.TRAFFIC_FILE
    ),
    val isLoading: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val showPhoneVerificationSheet: Boolean = false,
    val showOtpVerificationSheet: Boolean = false,
)
