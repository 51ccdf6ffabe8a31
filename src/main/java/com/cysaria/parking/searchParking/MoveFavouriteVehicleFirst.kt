package com.cysaria.parking.searchParking

import com.cysaria.common.dao.GetUserVehicleResponse

/**
 * Marks the vehicle with the given nickname as favourite and moves it to the second position of the list
 */
internal class MoveFavouriteVehicleFirst(private val nickName: String?) : (SearchParkingState.Builder) -> Unit {
    /**
     * With a null or unmatched nickname no vehicle stays favourite and the order is kept.
     */
    override fun invoke(builder: SearchParkingState.Builder) {
        // Mark only the vehicle with the matching nickname as favourite
        builder.userVehiclesList = builder.userVehiclesList.map { vehicle ->
            vehicle.copy(isFavourite = vehicle.nickName == nickName)
        }

        // Find the index of the item with the matching identifier
        val index = builder.userVehiclesList.indexOfFirst {
            // With duplicate nicknames all are marked favourite, but only the first match moves.
            it.nickName == nickName
        }

        // Example: vehicles [A, B, C] with C favourite become [A, C, B]; index 0 never moves.
        val mutablePaymentItems = builder.userVehiclesList.toMutableList()
        // Move the item to the second position if it was found after the first one
        if (index > 0) {
            mutablePaymentItems.add(1, mutablePaymentItems.removeAt(index))
        }

        builder.userVehiclesList = mutablePaymentItems
    }
}
