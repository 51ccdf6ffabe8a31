/*
 * A no-op action: invoking it does nothing and returns Unit.
 */
package com.cysaria.vldl.vehicleregistration.payment.status

internal object PaymentDetailsSectionEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
