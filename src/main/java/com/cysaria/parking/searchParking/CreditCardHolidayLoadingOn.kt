/*
 * Builder step that sets isLoading to true and changes no other field.
 */
package com.cysaria.parking.searchParking

object CreditCardHolidayLoadingOn: (PaymentOptionState.Builder) -> Unit {
    override fun invoke(builder: PaymentOptionState.Builder) {
        builder.isLoading = true
    }

}
