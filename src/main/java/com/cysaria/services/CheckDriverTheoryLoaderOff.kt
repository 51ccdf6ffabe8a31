/*
 * Builder step that clears the loader flag once a theory-result response arrives.
 */
package com.cysaria.services

data object CheckDriverTheoryLoaderOff : ((ServiceState.Builder) -> Unit) {
    override fun invoke(builder: ServiceState.Builder) {
        builder.loader = false
    }
}
