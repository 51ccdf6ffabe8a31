/*
 * A singleton no-argument dismiss callback that does nothing when invoked.
 */
package com.cysaria.services.salik.activeTag.vehicleDetail

object SheetDismissNoOp : () -> Unit {
    override fun invoke() = Unit
}
