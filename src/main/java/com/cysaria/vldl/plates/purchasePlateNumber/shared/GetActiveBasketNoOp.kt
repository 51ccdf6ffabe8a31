/*
 * A no-argument callback that does nothing when invoked.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.shared

object GetActiveBasketNoOp :
    () -> Unit {
    override fun invoke() {
        // No-op
    }
}
