/*
 * Callback that does nothing when invoked and holds no state.
 */
package com.cysaria.vldl.cancel_vehicle_registration.reviewAndSignatureStep2

internal object ScreenContentNoOp : () -> Unit {
    override fun invoke() { /* no-op */
    }
}
