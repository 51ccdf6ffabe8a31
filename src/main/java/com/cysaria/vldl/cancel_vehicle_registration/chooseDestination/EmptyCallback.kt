/*
 * No-op callback for any slot that needs a () -> Unit.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseDestination

object EmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
