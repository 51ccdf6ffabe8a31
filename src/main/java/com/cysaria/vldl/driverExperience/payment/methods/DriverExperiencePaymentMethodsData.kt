/*
 * Pairs the chosen payment method with the web view URL used to pay.
 */
package com.cysaria.vldl.driverExperience.payment.methods

import com.cysaria.common.components.data.PaymentMethod

data class DriverExperiencePaymentMethodsData(
    val webViewUrl: String,
    val paymentMethod: PaymentMethod
)
