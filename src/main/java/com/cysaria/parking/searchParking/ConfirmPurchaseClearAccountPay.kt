/*
 * Builder step that switches off the parking-account-pay flag on the payment-option state.
 */
package com.cysaria.parking.searchParking

internal object ConfirmPurchaseClearAccountPay : (PaymentOptionState.Builder) -> Unit {
    override fun invoke(builder: PaymentOptionState.Builder) {
        builder.isUseParkingAccountPay = false

    }
}
