/*
 * Holds the how-to-pay screen state: the shared common state plus the selected payment option,
 * which starts at PAY_AT_DRIVING_SCHOOL.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.howPay

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiState
import com.cysaria.vldl.drivingLicenseNew.newLicense.payment.summary.NewDriverLicensePaymentOptions

data class HowToPayStepUiState(
    override val commonUiState: CommonUiState = CommonUiState(),
    val selectedHowToPayPaymentOptions: MutableState<NewDriverLicensePaymentOptions> = mutableStateOf(
        NewDriverLicensePaymentOptions.PAY_AT_DRIVING_SCHOOL
    ),
) : BaseCommonUiState {
    /**
     * The copy keeps the same selectedHowToPayPaymentOptions MutableState instance, so the
     * selection survives common-state updates.
     */
    override fun copyData(commonUiState: CommonUiState): HowToPayStepUiState {
        return copy(commonUiState = commonUiState)
    }
}
