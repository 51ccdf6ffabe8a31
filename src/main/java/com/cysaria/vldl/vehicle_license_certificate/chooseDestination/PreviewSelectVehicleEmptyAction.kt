/*
 * A no-argument callback that does nothing, returning Unit when invoked.
 */
package com.cysaria.vldl.vehicle_license_certificate.chooseDestination

private object PreviewSelectVehicleEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
