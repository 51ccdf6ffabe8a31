/*
 * A one-String callback whose invoke ignores the given string entirely.
 */
package com.cysaria.vldl.vehicle_license_certificate.chooseDestination

private object PreviewSelectVehicleStringAction : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
