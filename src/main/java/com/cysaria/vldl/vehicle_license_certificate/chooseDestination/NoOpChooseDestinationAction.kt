/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.cysaria.vldl.vehicle_license_certificate.chooseDestination

internal object NoOpChooseDestinationAction : () -> Unit {
    override fun invoke() = Unit
}
