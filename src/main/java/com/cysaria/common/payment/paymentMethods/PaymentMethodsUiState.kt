/*
 * Immutable snapshot of the payment-method screen, replaced by the view model through copy. By
 * default it lists only DUBAI_PAY, with DUBAI_PAY selected, and has no amount, loader or error.
 */
package com.cysaria.common.payment.paymentMethods

import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.network.ErrorEntity

data class PaymentMethodsUiState(
    internal val paymentMethods: List<PaymentMethod?> = listOf(PaymentMethod.DUBAI_PAY),
    val selectedPaymentMethod: PaymentMethod? = PaymentMethod.DUBAI_PAY,
    internal val totalAmount: Double? = null,
    internal val customPositiveButtonText: String? = null,
    internal val showLoader: Boolean = false,
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
)
