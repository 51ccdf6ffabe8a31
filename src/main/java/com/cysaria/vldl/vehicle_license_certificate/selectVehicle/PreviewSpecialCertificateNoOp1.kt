/*
 * Accepts a vehicle plate response and discards it, serving as an inert single-argument callback.
 */
package com.cysaria.vldl.vehicle_license_certificate.selectVehicle

import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectVehicle.VehicleLicensePlatesResponse

internal object PreviewSpecialCertificateNoOp1 : Function1<VehicleLicensePlatesResponse, Unit> {
    override fun invoke(p1: VehicleLicensePlatesResponse) {}
}
