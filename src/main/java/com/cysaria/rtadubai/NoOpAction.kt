package com.cysaria.rtadubai

/**
 * Shared stateless callback for places that require an action but should do nothing.
 */
object NoOpAction : Function0<Unit> {

    override fun invoke() {
        // Intentionally does nothing.
    }
}
