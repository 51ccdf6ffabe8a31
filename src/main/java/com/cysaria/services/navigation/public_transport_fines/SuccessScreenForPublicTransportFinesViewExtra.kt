/*
 * Carries a fine payment's outcome to the success screen. Only the transaction id may be left
 * null.
 */
package com.cysaria.services.navigation.public_transport_fines

import com.cysaria.common.components.data.PaymentMethod
import com.cysaria.common.payment.common.PaymentResultStatus

data class SuccessScreenForPublicTransportFinesViewExtra(
        val paymentTransactionId: String? = null,
        val paymentResultStatus: PaymentResultStatus,
        val paymentAmount: String,
        val paymentMethod: PaymentMethod
)
