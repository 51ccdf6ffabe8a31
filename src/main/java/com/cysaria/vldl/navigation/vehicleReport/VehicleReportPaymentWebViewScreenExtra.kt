/*
 * Bundles the payment context with an encoded web page address and the chosen payment method.
 */
package com.cysaria.vldl.navigation.vehicleReport

import com.cysaria.common.components.data.PaymentMethod

data class VehicleReportPaymentWebViewScreenExtra(
    val payload: VehicleReportSelectPaymentMethodScreenExtra,
    val webViewEncodedUrl: String,
    val paymentMethod: PaymentMethod
)
