/*
 * A callback that does nothing, for places that require an action.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod

internal object MainServiceCenterScreenPreviewAction1 : () -> Unit {
    override fun invoke() {}
}
