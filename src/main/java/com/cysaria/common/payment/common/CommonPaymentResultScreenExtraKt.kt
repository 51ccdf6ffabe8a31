/*
 * Builds a fixed sample result extra for the given status, with no guest auth, a set reference, an
 * amount of 500.5 and the DUBAI_PAY method.
 */
@file:JvmName("CommonPaymentResultScreenExtraKt")

package com.cysaria.common.payment.common

import com.cysaria.common.components.data.PaymentMethod

fun getCommonPaymentResultScreenExtraTestData(
    paymentResultStatus: PaymentResultStatus
) = CommonPaymentResultScreenExtra(
    guestLicensingAuth = null,
    paymentResultStatus = paymentResultStatus,
    rtaPaymentReference = "555444333",
    totalAmount = 500.5,
    selectedPaymentMethod = PaymentMethod.DUBAI_PAY,
)
