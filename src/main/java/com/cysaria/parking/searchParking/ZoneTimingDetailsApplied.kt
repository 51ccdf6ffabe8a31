/*
 * Builder step that stores new zone timing details and recomputes whether the confirm-pay button
 * is enabled.
 */
package com.cysaria.parking.searchParking

import com.cysaria.parking.dao.parking.ParkingZoneTimingDetailResponse

internal class ZoneTimingDetailsApplied(
   private val zoneTimingDetails: ParkingZoneTimingDetailResponse,
   private val viewModel: ParkingMainViewModel
): (SearchParkingState.Builder) -> Unit {
   override fun invoke(builder: SearchParkingState.Builder) {
        builder.zoneTimingDetails = zoneTimingDetails
        // The check uses the vehicle list already in the builder together with the new tariffs, so
        // changing zones re-evaluates the button against the current vehicles.
        builder.confirmPayButtonEnable = viewModel.checkSelectedValues(
            builder.userVehiclesList,
            zoneTimingDetails.zoneTariffs
        )
    }

}
