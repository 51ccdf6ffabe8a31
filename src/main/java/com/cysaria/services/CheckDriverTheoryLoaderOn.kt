/*
 * Builder step that sets the loader flag on for the driver-theory result check.
 */
package com.cysaria.services

data object CheckDriverTheoryLoaderOn : ((ServiceState.Builder) -> Unit) {
    override fun invoke(builder: ServiceState.Builder) {
        builder.loader = true
    }
}
