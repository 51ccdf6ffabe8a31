/*
 * A callback with no effect, for places where an action is required.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.centerMethod

internal object MainServiceCenterScreenPreviewAction2 : () -> Unit {
    override fun invoke() {}
}
