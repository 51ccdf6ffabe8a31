/*
 * Builder step that only sets dismissPaymentSheet; it is applied before a non-holiday purchase is
 * confirmed.
 */
package com.cysaria.parking.searchParking

object InitiateParkingPurchaseDismiss: (PaymentOptionState.Builder) -> Unit {
    override fun invoke(builder: PaymentOptionState.Builder) {
        builder.dismissPaymentSheet = true
    }

}
