package com.cysaria.services.fines.paymentOptions

/**
 * Empty action used by toCancelButton; does nothing when invoked.
 */
internal object CancelButtonAction : () -> Unit {
    /**
     * Deliberately a no-op; returns Unit for the () -> Unit contract.
     */
    override fun invoke() = Unit
}
