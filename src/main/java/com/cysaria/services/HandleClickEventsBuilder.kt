/*
 * Builder step for a click that hides the violation sheet and turns the loader on.
 */
package com.cysaria.services

object HandleClickEventsBuilder : (ServiceState.Builder) -> Unit {
    override fun invoke(builder: ServiceState.Builder) {
        builder.showViolationSheet = false
        builder.loader = true
    }
}
