/*
 * A (String) -> Unit callback that discards every text it receives.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicleDriverdetails

private object VehicleDetailsPreviewText9 : (String) -> Unit {
    override fun invoke(text: String) {}
}
