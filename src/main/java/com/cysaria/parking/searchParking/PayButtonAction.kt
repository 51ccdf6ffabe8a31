package com.cysaria.parking.searchParking

/**
 * Stateless singleton usable as a default pay callback; invoking it has no effect.
 */
internal object PayButtonAction : () -> Unit {
    override fun invoke() {
        // Default no-op click handler
    }
}
