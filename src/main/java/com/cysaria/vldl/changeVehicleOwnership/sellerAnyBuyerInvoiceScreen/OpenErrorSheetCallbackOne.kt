/*
 * Supplies a callback that does nothing when it is invoked.
 */
package com.cysaria.vldl.changeVehicleOwnership.sellerAnyBuyerInvoiceScreen

internal object OpenErrorSheetCallbackOne : () -> Unit {
    override fun invoke() = Unit
}
