/*
 * Flips the favourite flag on matching zones in the state builder's smart parking zone list,
 * producing a new list of copies.
 */
package com.cysaria.parking.searchParking

internal class FavItemStateUpdate(private val value: String) :
    Function1<SearchParkingState.Builder, Unit> {

    override fun invoke(builder: SearchParkingState.Builder) {
        builder.smartParkingZonesList = builder.smartParkingZonesList.map {
            var model = it
            // Every zone with this code toggles; with no match the list keeps its contents.
            if (it.zoneCode == value) {
                model = model.copy(
                    isFav = !it.isFav,
                )
            }
            model
        }
    }

}
