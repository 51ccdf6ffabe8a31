/*
 * Immutable screen state for the payment step, replaced whole through copy, so each default below
 * is what the screen shows before any update.
 */
package com.cysaria.vldl.replaceVehicleLicense.steps.paymentStep

import com.cysaria.common.dao.vldl.replaceVehicle.ReplaceVehicleExtra
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.utils.vldl.PaymentSummaryData

data class PaymentState(
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isLoading:Boolean = false,
    val paymentSummaryData: List<PaymentSummaryData?>? = emptyList(),
    val totalAmount: Double? = 0.0,
    val replaceVehicleExtra: ReplaceVehicleExtra? = ReplaceVehicleExtra(),
    val acceptTermsConditions: Boolean = false ,
    val showTermsAndConditions: Boolean = false,
    val payButtonState: Boolean = true,
)
