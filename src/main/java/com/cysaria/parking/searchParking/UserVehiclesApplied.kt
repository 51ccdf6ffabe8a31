/*
 * Builder step that stores a new user vehicle list and recomputes whether the confirm-pay button
 * is enabled.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.dao.GetUserVehicleResponse

internal class UserVehiclesApplied(
    private val newDataList: List<GetUserVehicleResponse>,
    private val viewModel: ParkingMainViewModel,
    private val temp: List<GetUserVehicleResponse>
): (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.userVehiclesList = newDataList
        // The enable check runs on temp, not on the stored list, and uses the tariffs already in
        // the builder, so zone details applied earlier are what count.
        builder.confirmPayButtonEnable = viewModel.checkSelectedValues(
            newDataList = temp,
            tariffs = builder.zoneTimingDetails.zoneTariffs
        )
    }

}
