/*
 * Stateless singleton Int callback; invoking it with any index has no effect.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.replaceLostPlates

internal data object PreviewIntAction1 : Function1<Int, Unit> {
    override fun invoke(index: Int) {}
}
