/*
 * Callback that takes a String, ignores it and does nothing else.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicledetails

private object VehicleDetailsPreviewLambda8 : Function1<String, Unit> {
    override fun invoke(it: String) {}
}
