/*
 * A no-op callback for places that require a sheet action.
 */
package com.cysaria.parking.seasonalParking.locationDetails

internal object LocationSheetEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
