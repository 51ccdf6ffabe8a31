/*
 * This stateless builder update turns the loader on and clears both the API error and its title.
 */
package com.cysaria.services

object ShowLoaderClearErrors : (ServiceState.Builder) -> Unit {
    override fun invoke(state: ServiceState.Builder) {
        state.loader = true
        state.errorApi = null
        state.errorApiTitle = null
    }
}
