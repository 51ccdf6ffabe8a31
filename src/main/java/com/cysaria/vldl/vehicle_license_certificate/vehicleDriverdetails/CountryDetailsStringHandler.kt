/*
 * A (String) -> Unit callback that receives text and ignores it.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicleDriverdetails

private object CountryDetailsStringHandler : (String) -> Unit {
    override fun invoke(text: String) {}
}
