/*
 * No-op callback; invoking it does nothing and returns Unit.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseDestination

object OpenErrorSheetSecondCallback : () -> Unit {
    override fun invoke() = Unit
}
