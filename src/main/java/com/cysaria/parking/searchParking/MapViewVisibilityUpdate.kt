package com.cysaria.parking.searchParking

/** State mutator function to switch between map view and list view. */
internal class MapViewVisibilityUpdate(private val isMapView: Boolean) : Function1<SearchParkingState.Builder, Unit> {
    /**
     * Assigns the given value, so calling twice with true stays on map.
     */
    override fun invoke(builder: SearchParkingState.Builder): Unit {
        builder.isShowMapView = isMapView
    }
}
