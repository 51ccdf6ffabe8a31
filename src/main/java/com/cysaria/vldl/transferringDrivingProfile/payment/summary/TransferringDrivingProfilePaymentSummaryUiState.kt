/*
 * Holds the invoice summary response for the payment summary screen, which is null until loaded,
 * along with the shared common UI state. copyData lets generic code replace only the common state
 * and keep data.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.summary

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse

data class TransferringDrivingProfilePaymentSummaryUiState(
    val data: DrivingLicenseInvoiceSummaryResponse? = null,
    override val commonUiState: CommonUiState = CommonUiState()
) : BaseCommonUiState {
    override fun copyData(commonUiState: CommonUiState) = copy(commonUiState = commonUiState)

}
