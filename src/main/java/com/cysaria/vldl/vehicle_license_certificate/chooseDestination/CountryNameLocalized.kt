/*
 * Returns the country's localized name, turning a null nameLocalized into an empty string so
 * callers always get a String.
 */
package com.cysaria.vldl.vehicle_license_certificate.chooseDestination

import androidx.compose.runtime.Composable
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateCountryListResponse

@Composable
internal fun CountryNameLocalized(country: VehicleLicenseCertificateCountryListResponse): String {
    return country.run { nameLocalized.orEmpty() }
}
