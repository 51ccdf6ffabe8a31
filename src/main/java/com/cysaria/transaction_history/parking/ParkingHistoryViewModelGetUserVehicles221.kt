/*
 * Chooses the builder's favourite vehicle from a list. If several vehicles are flagged favourite,
 * the last one wins.
 */
package com.cysaria.transaction_history.parking

import com.cysaria.common.dao.GetUserVehicleResponse

internal class ParkingHistoryViewModelGetUserVehicles221(private val vehicles: List<GetUserVehicleResponse>) :
    (ParkingHistoryState.Builder) -> Unit {
    override fun invoke(builder: ParkingHistoryState.Builder) {
        vehicles.filter { it.isFavourite }.forEach {
            builder.favouriteVehicle = it
        }

        // Falls back to the first vehicle only when no favourite is set. An empty list leaves the
        // field unchanged.
        if (builder.favouriteVehicle == null && vehicles.isNotEmpty()) builder.favouriteVehicle = vehicles[0]
    }
}
