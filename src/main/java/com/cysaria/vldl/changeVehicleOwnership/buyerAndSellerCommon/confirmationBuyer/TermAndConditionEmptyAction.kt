/*
 * Singleton that fits any () -> Unit slot and leaves all state untouched.
 */
package com.cysaria.vldl.changeVehicleOwnership.buyerAndSellerCommon.confirmationBuyer

// Intentionally does nothing
object TermAndConditionEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
