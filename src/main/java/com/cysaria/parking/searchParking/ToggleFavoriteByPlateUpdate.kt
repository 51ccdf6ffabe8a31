package com.cysaria.parking.searchParking

/** State mutator function to toggle the favorite boolean value for the items with the given number plate. */
internal class ToggleFavoriteByPlateUpdate(private val value: String) : Function1<SearchParkingState.Builder, Unit> {
    override fun invoke(builder: SearchParkingState.Builder): Unit {
        // Builds a new list; every item with a matching plate flips, and none match leaves values
        // unchanged.
        builder.parkingListItems = builder.parkingListItems.map {
            if (it.numberPlate == value) {
                it.copy(isFav = !it.isFav)
            } else {
                it
            }
        }
    }
}
