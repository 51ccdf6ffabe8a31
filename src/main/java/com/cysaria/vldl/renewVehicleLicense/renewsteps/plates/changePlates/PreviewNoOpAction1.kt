/*
 * No-argument callback whose invoke has an empty body and returns Unit.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates

private object PreviewNoOpAction1 : () -> Unit {
    override fun invoke() {
    }
}
