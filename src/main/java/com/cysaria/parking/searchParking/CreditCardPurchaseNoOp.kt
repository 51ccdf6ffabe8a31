/*
 * Builder step that leaves every field of the payment-option state untouched.
 */
package com.cysaria.parking.searchParking

internal object CreditCardPurchaseNoOp : (PaymentOptionState.Builder) -> Unit {
    override fun invoke(builder: PaymentOptionState.Builder) {
    }
}
