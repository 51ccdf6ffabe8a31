/*
 * Builder step that sets the user vehicles list to an empty list.
 */
package com.cysaria.transaction_history.parking

import kotlin.collections.emptyList

object ResetUserVehiclesList : (ParkingHistoryState.Builder) -> Unit {
    override fun invoke(old: ParkingHistoryState.Builder) = with(old) {
        userVehiclesList = emptyList()
    }
}
