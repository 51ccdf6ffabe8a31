/*
 * Gives a shared callback that does nothing when invoked.
 */
package com.cysaria.common.courier

object CourierAddressNoOp : () -> Unit {
    override fun invoke() = Unit
}
