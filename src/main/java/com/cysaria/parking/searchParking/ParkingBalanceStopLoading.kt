/*
 * Builder step that sets the payment-option state's loading flag to false.
 */
package com.cysaria.parking.searchParking

internal object ParkingBalanceStopLoading : (PaymentOptionState.Builder) -> Unit {
    override fun invoke(builder: PaymentOptionState.Builder) {
        builder.isLoading = false
    }
}
