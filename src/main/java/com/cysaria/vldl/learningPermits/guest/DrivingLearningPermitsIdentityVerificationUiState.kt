/*
 * Immutable UI state for guest identity verification: the lookup tabs offered, plus loading,
 * error-sheet and phone/OTP sheet flags.
 */
package com.cysaria.vldl.learningPermits.guest

import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.common.LicenseServiceTabMethodType

/**
 * Defaults list the Emirates ID tab then the traffic file tab, with every flag off.
 */
data class DrivingLearningPermitsIdentityVerificationUiState(
	val guestLicenseServiceTabsList: List<LicenseServiceTabMethodType> = listOf(
		LicenseServiceTabMethodType.EMIRATES_ID,
		LicenseServiceTabMethodType.TRAFFIC_FILE
	),
	val isLoading: Boolean = false,
	val isShowErrorBottomSheet: Boolean = false,
	val errorEntity: ErrorEntity? = null,
	val showPhoneVerificationSheet: Boolean = false,
	val showOtpVerificationSheet: Boolean = false,
)
