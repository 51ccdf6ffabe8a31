package com.cysaria.parking.seasonalParking.parkingPermits.vehicleSelection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.cysaria.common.dao.GetSeasonalVehiclesResponse

/**
 * Lazy list item that shows the info component for the additional vehicles.
 */
internal class AdditionalVehicleInfoItem(
    private val additionalList: List<GetSeasonalVehiclesResponse>,
) {
    @Composable
    operator fun invoke(lazyListScope: LazyItemScope) {
        // The true flag and the count of additional vehicles go to the info component; an empty
        // list passes a count of zero.
        return InfoComponent(true, additionalList.size)
    }
}
