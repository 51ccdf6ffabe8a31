/*
 * Builder step that replaces the user vehicles list with the list given at construction, storing
 * that same list reference.
 */
package com.cysaria.transaction_history.parking

import com.cysaria.common.dao.GetUserVehicleResponse

class UserVehiclesListUpdate(private val newDataList: List<GetUserVehicleResponse>) :
    (ParkingHistoryState.Builder) -> Unit {
    override fun invoke(old: ParkingHistoryState.Builder) = with(old) {
        userVehiclesList = newDataList
    }
}
