/*
 * Immutable payment-summary UI state: loading and error-sheet flags, an optional ErrorEntity and a
 * PaymentSummaryArgument, all with defaults.
 */
package com.cysaria.vldl.plates.managePlate.payment

import com.cysaria.common.dao.platesFeature.PaymentSummaryArgument
import com.cysaria.common.network.ErrorEntity

data class PaymentSummaryStates(
    val isLoading:Boolean = false,
    val isShowErrorBottomSheet:Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val paymentSummaryArgument: PaymentSummaryArgument = PaymentSummaryArgument()
)
