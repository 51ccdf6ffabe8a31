/*
 * A second singleton callback that also does nothing when invoked.
 */
package com.cysaria.vldl.cancel_vehicle_registration.main

internal object OpenErrorSheetEmptyCallbackTwo : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
