/*
 * Sets the builder's dismiss-payment-sheet flag to true and changes no other field.
 */
package com.cysaria.parking.searchParking

object RePurchaseDismissPaymentSheet : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.dismissPaymentSheet = true
    }
}
