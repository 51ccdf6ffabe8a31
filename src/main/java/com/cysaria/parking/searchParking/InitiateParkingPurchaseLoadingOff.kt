/*
 * Builder step applied first on each initiation result; it sets isLoading to false.
 */
package com.cysaria.parking.searchParking

object InitiateParkingPurchaseLoadingOff: (PaymentOptionState.Builder) -> Unit {
    override fun invoke(builder: PaymentOptionState.Builder) {
        builder.isLoading = false
    }

}
