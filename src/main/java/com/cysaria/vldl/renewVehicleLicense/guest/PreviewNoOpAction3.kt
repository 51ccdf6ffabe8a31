/*
 * Singleton no-argument callback that does nothing when invoked.
 */
package com.cysaria.vldl.renewVehicleLicense.guest

internal object PreviewNoOpAction3 : () -> Unit {
    override fun invoke() = Unit
}
