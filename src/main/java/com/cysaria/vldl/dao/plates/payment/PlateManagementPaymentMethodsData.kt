/*
 * Holds a web view URL, payment method and spTRN value together.
 */
package com.cysaria.vldl.dao.plates.payment

import com.cysaria.common.components.data.PaymentMethod

data class PlateManagementPaymentMethodsData(
    val webViewUrl: String,
    val paymentMethod: PaymentMethod,
    val spTRN: String,
)
