/*
 * A private function object that accepts a string and discards it.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates

private object NoOpStringConsumer : (String) -> Unit {
    override fun invoke(value: String) = Unit
}
