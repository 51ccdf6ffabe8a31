/*
 * Immutable state for the guest identity verification screen: which licence-service tabs are
 * offered, whether the phone and OTP sheets are open, and the shared common state.
 */
package com.cysaria.vldl.transferringDrivingProfile.guest

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.vldl.common.LicenseServiceTabMethodType

data class TransferringDrivingProfileIdentityVerificationUiState(
    val guestLicenseServiceTabsList: List<LicenseServiceTabMethodType> = listOf(
        LicenseServiceTabMethodType.EMIRATES_ID,
        LicenseServiceTabMethodType.PASSPORT,
    ),
    val showPhoneVerificationSheet: Boolean = false,
    val showOtpVerificationSheet: Boolean = false,
    override val commonUiState: CommonUiState = CommonUiState(),
) : BaseCommonUiState {
    /**
     * Shared handlers replace only the common part here; the tab list and both sheet flags carry
     * over from the current instance.
     */
    override fun copyData(commonUiState: CommonUiState) = copy(
        commonUiState = commonUiState,
    )
}
