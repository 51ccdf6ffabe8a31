package com.cysaria.parking.searchParking

/**
 * Stateless singleton usable as a default cancel callback; invoking it has no effect.
 */
internal object CancelButtonAction : () -> Unit {
    override fun invoke() {
        // Default no-op click handler
    }
}
