/*
 * Receives a String, leaves it unused and returns Unit with no effect.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail

private object DriveMySelfViewCallback4 : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
