/*
 * Holds the payment-summary step's screen state: summary rows and total, terms acceptance,
 * pay-button state, loading and error flags.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.payment

import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.utils.vldl.PaymentSummaryData

/**
 * Starts with an empty list, a zero total and terms unaccepted; errorEntity defaults to null here.
 */
data class PaymentSummaryState (
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isLoading : Boolean = false,
    val paymentSummaryData: List<PaymentSummaryData>? = listOf(),
    val totalAmount: Double? = 0.0,
    val renewVehicleExtra: RenewVehicleExtra ? = RenewVehicleExtra(),
    val acceptTermsConditions: Boolean = false,
    val showTermsAndConditions: Boolean = false,
    val payButtonState: Boolean = false
)
