/*
 * Singleton Int callback whose invoke ignores the index and has no effect.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

internal data object RenewVLOwnerReservedIndexAction : Function1<Int, Unit> {
    override fun invoke(index: Int) {}
}
