/*
 * Private no-op callback: calling invoke does nothing and returns Unit.
 */
package com.cysaria.vldl.vehicleregistration.payment.status

private object VehicleRegistrationPaymentResultPreviewSuccess5 : Function0<Unit> {
    override fun invoke() {}
}
