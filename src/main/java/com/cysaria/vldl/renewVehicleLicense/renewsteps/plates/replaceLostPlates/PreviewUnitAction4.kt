/*
 * No-op singleton Function0; each invocation simply returns without any side effect.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

internal data object PreviewUnitAction4 : Function0<Unit> {
    override fun invoke() {}
}
