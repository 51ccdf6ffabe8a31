/*
 * Builder step that sets the loader flag for the user-validity check.
 */
package com.cysaria.services

data object CheckUserValidityLoaderOn : ((ServiceState.Builder) -> Unit) {
    override fun invoke(builder: ServiceState.Builder) {
        builder.loader = true
    }
}
