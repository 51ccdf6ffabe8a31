/*
 * A no-op callback; invoke returns Unit and has no side effects.
 */
package com.cysaria.vldl.vehicleregistration.payment.status

internal object PaymentNonRegisteredEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
