/*
 * A singleton no-argument confirm callback that does nothing when invoked.
 */
package com.cysaria.services.salik.activeTag.vehicleDetail

object SheetConfirmNoOp : () -> Unit {
    override fun invoke() = Unit
}
