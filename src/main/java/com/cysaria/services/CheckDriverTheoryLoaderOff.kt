package com.cysaria.services

/**
 * State reducer that clears the loader after the theory result returns.
 */
data object CheckDriverTheoryLoaderOff : ((ServiceState.Builder) -> Unit) {
    override fun invoke(p1: ServiceState.Builder) {
        p1.loader = false
    }
}
