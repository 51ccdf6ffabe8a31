/*
 * A no-op action: invoking it does nothing and returns Unit.
 */
package com.cysaria.vldl.vehicleregistration.payment.status

internal object RegistrationPreviewSuccessAction4 : () -> Unit {
    override fun invoke() = Unit
}
