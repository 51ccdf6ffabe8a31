package com.cysaria.services

/**
 * State reducer that clears the loader after the user validity check.
 */
data object CheckUserValidityLoaderOff : ((ServiceState.Builder) -> Unit) {
    override fun invoke(p1: ServiceState.Builder) {
        p1.loader = false
    }
}
