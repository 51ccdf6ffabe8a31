/*
 * Empty no-argument function object; invoking it has no effect.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates

private object PreviewNoOpAction4 : () -> Unit {
    override fun invoke() {
    }
}
