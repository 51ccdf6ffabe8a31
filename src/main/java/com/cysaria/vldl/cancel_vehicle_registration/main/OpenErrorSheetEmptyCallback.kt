/*
 * A singleton no-argument callback that does nothing when invoked.
 */
package com.cysaria.vldl.cancel_vehicle_registration.main

internal object OpenErrorSheetEmptyCallback : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
