/*
 * Callback that takes a String and does nothing with it.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicledetails

private object VehicleDetailsPreviewLambda9 : Function1<String, Unit> {
    override fun invoke(it: String) {}
}
