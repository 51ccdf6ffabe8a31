/*
 * Builder step that sets the loading flag on and changes no other field.
 */
package com.cysaria.parking.searchParking

object CreditCardLoadingOn: (PaymentOptionState.Builder) -> Unit {
    override fun invoke(builder: PaymentOptionState.Builder) {
        builder.isLoading = true
    }

}
