/*
 * Carries the payment context to the result screen with its outcome. Method and message stay null
 * when unknown.
 */
package com.cysaria.vldl.navigation.vehicleReport

import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.payment.common.PaymentResultStatus

data class VehicleReportPaymentResultScreenExtra(
    val payload: VehicleReportSelectPaymentMethodScreenExtra,
    val paymentResultStatus: PaymentResultStatus,
    val paymentMethod: PaymentMethod? = null,
    val paymentResultStatusMessage: String? = null
)
