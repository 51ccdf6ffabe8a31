/*
 * A private function taking one String that its empty body ignores.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicledetails

private fun VehicleDetailsScreen_Preview10(it: String) {
}
