/*
 * A no-op callback that takes a TollTripsBottomSheet and ignores it.
 */
package com.cysaria.services.salik.trips

private object CalendarDateItemCallback : (TollTripsBottomSheet) -> Unit {
    override fun invoke(p1: TollTripsBottomSheet) {

    }
}
