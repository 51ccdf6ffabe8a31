/*
 * A no-argument callback whose invoke does nothing, for use as an empty screen-content action.
 */
package com.cysaria.vldl.cancel_vehicle_registration.confirmDriverDetails

private class ScreenContentNoOp : () -> Unit {
    override fun invoke() { /* No-op */ }
}
