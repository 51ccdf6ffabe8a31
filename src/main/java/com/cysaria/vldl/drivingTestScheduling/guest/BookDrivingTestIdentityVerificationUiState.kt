/*
 * Immutable snapshot of the guest identity-verification screen: the lookup tabs to offer (four by
 * default, in this order), the loader, error, phone and OTP sheet flags, and the error to show.
 */
package com.cysaria.vldl.drivingTestScheduling.guest

import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.common.LicenseServiceTabMethodType

data class BookDrivingTestIdentityVerificationUiState (
    val guestLicenseServiceTabsList: List<LicenseServiceTabMethodType> = listOf(LicenseServiceTabMethodType.EMIRATES_ID,LicenseServiceTabMethodType.DRIVER_LICENCE,LicenseServiceTabMethodType.TRAFFIC_FILE,LicenseServiceTabMethodType.PLATE),
    val isLoading:Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val showPhoneVerificationSheet: Boolean = false,
    val showOtpVerificationSheet: Boolean = false
)
