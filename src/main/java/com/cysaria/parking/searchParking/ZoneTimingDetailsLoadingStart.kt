/*
 * Stateless builder step that starts loading and resets the zone timing details to a blank
 * response.
 */
package com.cysaria.parking.searchParking

import com.cysaria.parking.dao.parking.ParkingZoneTimingDetailResponse

internal object ZoneTimingDetailsLoadingStart : (SearchParkingState.Builder) -> Unit {
   override fun invoke(builder: SearchParkingState.Builder) {
        builder.isLoading = true
        // Replaces any earlier zone's details, so they are not kept while the new ones load.
        builder.zoneTimingDetails = ParkingZoneTimingDetailResponse(
            "",
            "",
            4,
            emptyList(),
            emptyList()
        )
    }
}
