/*
 * Composable label mapper that returns a country's localized name, or an empty string when
 * nameLocalized is null, so callers never receive null.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicleDriverdetails

import androidx.compose.runtime.Composable
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateCountryListResponse

private val VehicleDriverBottomSheetContentName4: @Composable (VehicleLicenseCertificateCountryListResponse) -> String =
    { country -> country.nameLocalized.orEmpty() }
