/*
 * Another no-argument callback that ignores its call and returns Unit.
 */
package com.cysaria.vldl.vehicle_license_certificate.selectVehicle

internal object PreviewSpecialCertificateNoOp0Second : Function0<Unit> {
    override fun invoke() {}
}
