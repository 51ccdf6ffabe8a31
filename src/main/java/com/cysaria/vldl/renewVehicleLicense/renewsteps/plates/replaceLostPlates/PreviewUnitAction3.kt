/*
 * Zero-argument singleton action whose invoke has an empty body, doing nothing.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

internal data object PreviewUnitAction3 : Function0<Unit> {
    override fun invoke() {}
}
