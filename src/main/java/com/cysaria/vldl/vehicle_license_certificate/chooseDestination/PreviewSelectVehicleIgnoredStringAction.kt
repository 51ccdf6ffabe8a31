/*
 * A one-String callback that discards its argument and does nothing.
 */
package com.cysaria.vldl.vehicle_license_certificate.chooseDestination

private object PreviewSelectVehicleIgnoredStringAction : (String) -> Unit {
    override fun invoke(ignored: String) = Unit
}
