/*
 * Groups the integer amount, paymentId and vpId into one immutable purchase-confirmation value.
 */
package com.cysaria.parking.dao.parking

data class ConfirmPurchaseRequest(
    val amount: Int,
    val paymentId: Int,
    val vpId: Int
)
