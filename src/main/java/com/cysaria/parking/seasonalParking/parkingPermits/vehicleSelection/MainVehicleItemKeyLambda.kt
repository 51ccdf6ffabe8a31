package com.cysaria.parking.seasonalParking.parkingPermits.vehicleSelection

import com.cysaria.common.dao.GetSeasonalVehiclesResponse

/**
 * Key lookup used while registering main vehicles as indexed lazy-list items.
 */
class MainVehicleItemKeyLambda(
    private val key: ((Int, Any?) -> Any),
    private val items: List<GetSeasonalVehiclesResponse>,
) : (Int) -> Any {
    /**
     * Same lookup as the additional vehicle key, so an out-of-range index throws.
     */
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
