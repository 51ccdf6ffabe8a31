/*
 * Builder step that installs the rebuilt vehicle list and enables the confirm-pay button only when
 * checkSelectedValues accepts that list against the current zone's tariffs.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.dao.GetUserVehicleResponse

internal class LocalVehiclesUpdate(
    private val updatedUserVehiclesList: MutableList<GetUserVehicleResponse>,
    private val viewModel: ParkingMainViewModel,
) : (SearchParkingState.Builder) -> Unit {
    override fun invoke(data: SearchParkingState.Builder) {
        data.userVehiclesList = updatedUserVehiclesList
        data.confirmPayButtonEnable =
            viewModel.checkSelectedValues(
                updatedUserVehiclesList,
                data.zoneTimingDetails.zoneTariffs,
            )
    }
}
