package com.cysaria.services

/**
 * State reducer that raises the loader during the user validity check.
 */
data object CheckUserValidityLoaderOn : ((ServiceState.Builder) -> Unit) {
    override fun invoke(p1: ServiceState.Builder) {
        p1.loader = true
    }
}
