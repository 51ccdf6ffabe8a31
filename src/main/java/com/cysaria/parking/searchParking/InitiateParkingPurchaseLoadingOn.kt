/*
 * Builder step that sets isLoading to true and changes nothing else.
 */
package com.cysaria.parking.searchParking

object InitiateParkingPurchaseLoadingOn: (PaymentOptionState.Builder) -> Unit {
    override fun invoke(builder: PaymentOptionState.Builder) {
        builder.isLoading = true
    }

}
