/*
 * Result of choosing a payment method: the payment page URL and chosen method.
 */
package com.cysaria.vldl.learningPermits.payment.methods

import com.cysaria.common.components.data.PaymentMethod

data class DrivingLearningPermitsPaymentMethodsData(
    val webViewUrl: String,
    val paymentMethod: PaymentMethod
)
