/*
 * Does nothing when invoked; usable wherever a () -> Unit is required.
 */
package com.cysaria.vldl.vehicleregistration.payment.status

internal object RegistrationPreviewPendingAction5 : () -> Unit {
    override fun invoke() = Unit
}
