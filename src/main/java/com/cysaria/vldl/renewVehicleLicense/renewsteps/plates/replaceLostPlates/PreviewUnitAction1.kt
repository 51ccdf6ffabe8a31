/*
 * Stateless singleton zero-argument callback whose invoke returns immediately without effect.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

internal data object PreviewUnitAction1 : Function0<Unit> {
    override fun invoke() {}
}
