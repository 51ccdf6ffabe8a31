/*
 * Builder step that stores a vehicle list but computes the confirm-pay enable flag as if no
 * vehicles were given.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.dao.GetUserVehicleResponse

internal class UserVehiclesEmptyApplied(
    private val newDataList: List<GetUserVehicleResponse>,
    private val viewModel: ParkingMainViewModel
): (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.userVehiclesList = newDataList
        // An empty list is passed whatever newDataList holds. The check still reads the zone
        // tariffs already in the builder.
        builder.confirmPayButtonEnable = viewModel.checkSelectedValues(
            newDataList = emptyList(),
            tariffs = builder.zoneTimingDetails.zoneTariffs
        )
    }

}
