/*
 * Sets the builder's dismiss-payment-sheet flag to true and changes nothing else.
 */
package com.cysaria.parking.searchParking

object DismissPaymentSheetOnInitiate : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.dismissPaymentSheet = true
    }
}
