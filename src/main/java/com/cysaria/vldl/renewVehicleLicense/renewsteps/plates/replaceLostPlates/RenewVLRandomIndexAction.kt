/*
 * Stateless singleton Int callback; calling it with any index does nothing.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

internal data object RenewVLRandomIndexAction : Function1<Int, Unit> {
    override fun invoke(index: Int) {}
}
