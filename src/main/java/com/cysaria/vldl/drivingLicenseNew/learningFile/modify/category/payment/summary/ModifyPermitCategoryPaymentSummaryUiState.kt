/*
 * Holds the payment summary screen's state: shared common UI state, the invoice summary once set,
 * and a Compose-observable flag for accepting terms.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.summary

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse

@Stable
data class ModifyPermitCategoryPaymentSummaryUiState(
    override val commonUiState: CommonUiState = CommonUiState(),
    val data: DrivingLicenseInvoiceSummaryResponse? = null,
    val acceptTermsConditions: MutableState<Boolean> = mutableStateOf(false),
) : BaseCommonUiState {
    /**
     * Lets shared code swap in a new CommonUiState. The copy is shallow, so data and the same
     * acceptTermsConditions MutableState object carry over, and a toggle through either instance
     * is seen by both.
     */
    override fun copyData(commonUiState: CommonUiState): ModifyPermitCategoryPaymentSummaryUiState {
    return this.copy(commonUiState = commonUiState)
    }

}
