/*
 * Immutable state for the payment result, built on the shared common UI state contract.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.payment.paymentResult

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.dao.vldl.DriverLicenseCardModel

data class RenewReplaceAmendDriverLicensePaymentResultUiState(
    val driverLicenseCardModel: DriverLicenseCardModel? = null,
    val isDriverLicenseInfoLoading: Boolean = false,
    val downloadedDriverLicenseCard: MutableState<String?> = mutableStateOf(null),
    override val commonUiState: CommonUiState = CommonUiState()
) : BaseCommonUiState {
    /**
     * Swaps in only the new common state through copy, keeping the card model, loading flag and
     * downloaded card holder unchanged.
     */
    override fun copyData(commonUiState: CommonUiState): RenewReplaceAmendDriverLicensePaymentResultUiState {
        return copy(commonUiState = commonUiState)
    }
}
