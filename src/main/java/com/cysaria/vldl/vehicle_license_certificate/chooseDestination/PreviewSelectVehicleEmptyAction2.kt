/*
 * A no-argument callback that ignores each call and returns Unit.
 */
package com.cysaria.vldl.vehicle_license_certificate.chooseDestination

private object PreviewSelectVehicleEmptyAction2 : () -> Unit {
    override fun invoke() = Unit
}
