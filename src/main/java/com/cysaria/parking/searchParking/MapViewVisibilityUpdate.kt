package com.cysaria.parking.searchParking

/** State mutator function to switch between map view and list view. */
internal class MapViewVisibilityUpdate(private val isMapView: Boolean) : Function1<SearchParkingState.Builder, Unit> {
    /**
     * Assigns the given value, so calling twice with true stays on map.
     */
    override fun invoke(p1: SearchParkingState.Builder): Unit {
        p1.isShowMapView = isMapView
    }
}
