/*
 * Singleton no-argument callback whose invoke body is empty, doing nothing.
 */
package com.cysaria.vldl.renewVehicleLicense.payment.status

internal object RenewVehiclePaymentStatusScreenAction3 : () -> Unit {
    override fun invoke() {}
}
