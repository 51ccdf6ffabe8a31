/*
 * A do-nothing handler that takes a vehicle plate response, usable where a plate callback is
 * required.
 */
package com.cysaria.vldl.vehicle_license_certificate.selectVehicle

import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectVehicle.VehicleLicensePlatesResponse

internal object PreviewEmptyNoOp1 : Function1<VehicleLicensePlatesResponse, Unit> {
    override fun invoke(p1: VehicleLicensePlatesResponse) {}
}
