/*
 * Builder step that sets isLoading to false and changes no other field.
 */
package com.cysaria.parking.searchParking

object CreditCardHolidayLoadingOff: (PaymentOptionState.Builder) -> Unit {
    override fun invoke(builder: PaymentOptionState.Builder) {
        builder.isLoading = false
    }

}
