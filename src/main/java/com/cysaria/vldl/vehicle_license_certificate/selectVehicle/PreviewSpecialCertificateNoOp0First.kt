/*
 * A no-argument callback that does nothing when invoked.
 */
package com.cysaria.vldl.vehicle_license_certificate.selectVehicle

internal object PreviewSpecialCertificateNoOp0First : Function0<Unit> {
    override fun invoke() {}
}
