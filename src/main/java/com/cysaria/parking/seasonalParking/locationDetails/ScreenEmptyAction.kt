/*
 * A no-op callback for screen actions that need nothing done.
 */
package com.cysaria.parking.seasonalParking.locationDetails

internal object ScreenEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
