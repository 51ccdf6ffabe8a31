/*
 * A no-argument callback whose invoke has no effect when called.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicleDriverdetails

private object VehicleDetailsPreviewAction2 : () -> Unit {
    override fun invoke() {}
}
