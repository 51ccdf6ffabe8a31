/*
 * Builder step that turns the loader on and leaves the rest of the state unchanged.
 */
package com.cysaria.services

object UaePassLoaderOnBuilder : (ServiceState.Builder) -> Unit {
    override fun invoke(builder: ServiceState.Builder) {
        builder.loader = true
    }
}
