/*
 * A singleton no-argument function whose invoke has no side effects.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.confirmPlates

@Suppress("FunctionName")
internal object PreviewNoOpAction3 : () -> Unit {
    override fun invoke() = Unit
}
