/*
 * Builder step that sets userVehiclesList and recomputes confirmPayButtonEnable via the view
 * model's checkSelectedValues, given an empty list and the builder's current zone tariffs.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.dao.GetUserVehicleResponse

class UserVehiclesStateBuilder(
    private val newDataList: List<GetUserVehicleResponse>,
    private val viewModel: ParkingMainViewModel
) : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.userVehiclesList = newDataList
        builder.confirmPayButtonEnable = viewModel.checkSelectedValues(
            emptyList(), builder.zoneTimingDetails.zoneTariffs
        )
    }
}
