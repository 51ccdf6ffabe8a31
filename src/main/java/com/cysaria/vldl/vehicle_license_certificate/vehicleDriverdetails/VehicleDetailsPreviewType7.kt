/*
 * A (VehicleLicenseCertificateDriverType) -> Unit callback that receives a driver type and has no
 * effect on any state.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicleDriverdetails

import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateDriverType

private object VehicleDetailsPreviewType7 : (VehicleLicenseCertificateDriverType) -> Unit {
    override fun invoke(driverType: VehicleLicenseCertificateDriverType) {}
}
