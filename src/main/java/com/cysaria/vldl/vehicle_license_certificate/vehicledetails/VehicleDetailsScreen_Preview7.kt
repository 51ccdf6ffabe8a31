/*
 * A private, no-argument function whose empty body has no effect.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicledetails

private fun VehicleDetailsScreen_Preview7() {
}
