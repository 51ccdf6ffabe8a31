/*
 * Holds the UI state for the payment result screen: an optional driver licence card and its
 * loading flag, alongside the shared common UI state.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.result

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.dao.vldl.DriverLicenseCardModel

data class TransferringDrivingProfilePaymentResultUiState(
    val driverLicenseCardModel: DriverLicenseCardModel? = null,
    val isDriverLicenseInfoLoading: Boolean = false,
    override val commonUiState: CommonUiState = CommonUiState(),
) : BaseCommonUiState {
    /**
     * Replaces only commonUiState and keeps the card and the loading flag as they are.
     */
    override fun copyData(commonUiState: CommonUiState): TransferringDrivingProfilePaymentResultUiState = copy(commonUiState = commonUiState)
}
