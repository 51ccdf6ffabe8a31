/*
 * Builder step that turns the loader off and leaves the rest of the state unchanged.
 */
package com.cysaria.services

object UaePassLoaderOffBuilder : (ServiceState.Builder) -> Unit {
    override fun invoke(builder: ServiceState.Builder) {
        builder.loader = false
    }
}
