/*
 * Another singleton no-argument callback; calling it changes nothing and returns Unit.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

internal data object PreviewUnitAction2 : Function0<Unit> {
    override fun invoke() {}
}
