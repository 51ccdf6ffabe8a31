/*
 * A singleton () -> Unit callback that can be supplied as a screen action without constructing
 * anything.
 */
package com.cysaria.parking.addVehicle

object ScreenContentAction3: () -> Unit {
    override fun invoke() {

    }
}
