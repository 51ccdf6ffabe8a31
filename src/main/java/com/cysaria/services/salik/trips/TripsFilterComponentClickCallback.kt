/*
 * Wraps a lambda with no parameters, and each call simply forwards to onClick.
 */
package com.cysaria.services.salik.trips

private class TripsFilterComponentClickCallback(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick()
    }
}
