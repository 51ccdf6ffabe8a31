/*
 * A callback for driver-type radio selections that accepts any VehicleLicenseCertificateDriverType
 * value and leaves all state untouched.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicleDriverdetails

import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateDriverType

private object PreviewDriverSelectionRadioButtonsHandler : (VehicleLicenseCertificateDriverType) -> Unit {
    override fun invoke(selectedValue: VehicleLicenseCertificateDriverType) {}
}
