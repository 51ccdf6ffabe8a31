/*
 * Builder step that empties the user vehicles list, dropping any vehicles loaded before.
 */
package com.cysaria.transaction_history.parking

import kotlin.collections.emptyList

object ClearUserVehiclesList : (ParkingHistoryState.Builder) -> Unit {
    override fun invoke(old: ParkingHistoryState.Builder)= with(old) {
        userVehiclesList = emptyList()
    }
}
