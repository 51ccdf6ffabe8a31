/*
 * Holds a single integer id identifying a payment state.
 */
package com.cysaria.vldl.plates.subscribeToAuction.payment.options

data class PaymentStates(val id: Int)
