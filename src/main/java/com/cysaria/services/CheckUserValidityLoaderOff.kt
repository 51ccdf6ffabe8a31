/*
 * Builder step that clears the loader flag for the user-validity check.
 */
package com.cysaria.services

data object CheckUserValidityLoaderOff : ((ServiceState.Builder) -> Unit) {
    override fun invoke(builder: ServiceState.Builder) {
        builder.loader = false
    }
}
