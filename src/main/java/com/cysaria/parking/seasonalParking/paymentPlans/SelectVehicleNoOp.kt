/*
 * Click callback that does nothing, for clicks that need no action.
 */
package com.cysaria.parking.seasonalParking.paymentPlans

internal object SelectVehicleNoOp : () -> Unit {
    override fun invoke() = Unit
}
