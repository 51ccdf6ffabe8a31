/*
 * A no-argument callback whose invoke does nothing when called.
 */
package com.cysaria.parking.searchParking

private object ShowCheckoutConfirmationNoOp : () -> Unit {
    override fun invoke() {}
}
