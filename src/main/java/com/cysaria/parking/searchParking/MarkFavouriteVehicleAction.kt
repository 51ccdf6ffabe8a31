/*
 * Marks as favourite each vehicle whose nickName matches, clears the mark on all others, and moves
 * the first match to the list's second slot.
 */
package com.cysaria.parking.searchParking

class MarkFavouriteVehicleAction(
    private val nickName: String
) : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.userVehiclesList = builder.userVehiclesList.map {
            it.copy(isFavourite = (it.nickName == nickName))
        }
        val indexOfPrimary = builder.userVehiclesList.indexOfFirst { it.nickName == nickName  }
        val mutableList = builder.userVehiclesList.toMutableList()

        // This check skips both no match (-1) and a match already first (0). For example, a match
        // at index 3 is moved to index 1, and the old entries at 1 and 2 shift down to 2 and 3.
        if (indexOfPrimary > 0) {
            val primaryVehicle = mutableList.removeAt(indexOfPrimary)
            mutableList.add(1, primaryVehicle)
        }
        builder.userVehiclesList = mutableList
    }
}
