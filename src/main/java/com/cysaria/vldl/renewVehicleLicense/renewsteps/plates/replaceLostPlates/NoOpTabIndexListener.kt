/*
 * Tab index listener that discards every index passed to it.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

private object NoOpTabIndexListener : (Int) -> Unit {
    override fun invoke(index: Int) {}
}
