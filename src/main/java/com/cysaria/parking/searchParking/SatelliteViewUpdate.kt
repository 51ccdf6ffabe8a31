package com.cysaria.parking.searchParking

/** State mutator function to update the `satelliteView` state. */
internal class SatelliteViewUpdate(private val isSatelliteView: Boolean) : Function1<SearchParkingState.Builder, Unit> {
    /**
     * Assigns rather than flips, so repeated calls with one value are idempotent.
     */
    override fun invoke(builder: SearchParkingState.Builder): Unit {
        builder.isSatelliteView = isSatelliteView
    }
}
