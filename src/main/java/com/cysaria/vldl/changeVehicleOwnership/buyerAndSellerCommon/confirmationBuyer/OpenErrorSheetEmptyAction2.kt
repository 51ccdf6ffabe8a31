/*
 * Shared singleton that fits any () -> Unit parameter and changes no state when invoked.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.confirmationBuyer

// Intentionally does nothing
object OpenErrorSheetEmptyAction2 : () -> Unit {
    override fun invoke() {
    }
}
