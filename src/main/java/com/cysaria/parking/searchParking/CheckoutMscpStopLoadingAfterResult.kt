/*
 * Builder step that sets the loading flag to false, like CheckoutMscpStopLoading.
 */
package com.cysaria.parking.searchParking

internal object CheckoutMscpStopLoadingAfterResult : (PaymentOptionState.Builder) -> Unit {
    override fun invoke(builder: PaymentOptionState.Builder) {
        builder.isLoading = false
    }
}
