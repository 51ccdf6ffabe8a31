/*
 * Builder step that the card collector applies first on each result to end loading.
 */
package com.cysaria.parking.searchParking

object CreditCardLoadingOff: (PaymentOptionState.Builder) -> Unit {
    override fun invoke(builder: PaymentOptionState.Builder) {
        builder.isLoading = false
    }

}
