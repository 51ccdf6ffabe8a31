/*
 * A private, parameterless function whose empty body does nothing.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicledetails

private fun VehicleBottomSheetContent1() {
}
