package com.cysaria.parking.seasonalParking.parkingPermits.vehicleSelection

import com.cysaria.common.dao.GetSeasonalVehiclesResponse

/**
 * Key lookup used while registering additional vehicles as indexed lazy-list items.
 */
class AdditionalVehicleItemKeyLambda(
    private val key: ((Int, Any?) -> Any),
    private val items: List<GetSeasonalVehiclesResponse>,
) : (Int) -> Any {
    /**
     * Indexes into the captured list, so the index must be below its size or an
     * IndexOutOfBoundsException is thrown.
     */
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
