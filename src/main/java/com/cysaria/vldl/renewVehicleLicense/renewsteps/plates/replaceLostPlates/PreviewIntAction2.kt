/*
 * Another no-op singleton Int callback whose invoke discards the index.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

internal data object PreviewIntAction2 : Function1<Int, Unit> {
    override fun invoke(index: Int) {}
}
