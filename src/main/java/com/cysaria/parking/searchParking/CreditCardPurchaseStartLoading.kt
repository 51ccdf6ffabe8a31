/*
 * Builder step that sets the payment-option state's loading flag to true.
 */
package com.cysaria.parking.searchParking

internal object CreditCardPurchaseStartLoading : (PaymentOptionState.Builder) -> Unit {
    override fun invoke(builder: PaymentOptionState.Builder) {
        builder.isLoading = true
    }

}
