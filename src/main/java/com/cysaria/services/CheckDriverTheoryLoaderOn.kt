package com.cysaria.services

/**
 * State reducer that raises the loader while the theory result is fetched.
 */
data object CheckDriverTheoryLoaderOn : ((ServiceState.Builder) -> Unit) {
    override fun invoke(p1: ServiceState.Builder) {
        p1.loader = true
    }
}
