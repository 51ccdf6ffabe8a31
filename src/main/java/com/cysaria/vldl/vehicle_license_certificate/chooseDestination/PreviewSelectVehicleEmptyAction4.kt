/*
 * Another no-argument callback whose invoke does nothing and returns Unit.
 */
package com.cysaria.vldl.vehicle_license_certificate.chooseDestination

private object PreviewSelectVehicleEmptyAction4 : () -> Unit {
    override fun invoke() = Unit
}
