package com.cysaria.parking.searchParking

/** State mutator function to update `mapSearchZone`. */
internal class MapSearchZoneShortenedUpdate(private val zone: String) : Function1<SearchParkingState.Builder, Unit> {
    /**
     * Replaces the previous zone outright; an empty string is stored as given.
     */
    override fun invoke(builder: SearchParkingState.Builder): Unit {
        builder.mapSearchZone = zone
    }
}
