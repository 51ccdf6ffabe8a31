/*
 * A no-op callback with no parameters; calling it does nothing.
 */
package com.cysaria.services.salik.trips

private object TripsFilterComponentCallback : () -> Unit {
    override fun invoke() {

    }
}
