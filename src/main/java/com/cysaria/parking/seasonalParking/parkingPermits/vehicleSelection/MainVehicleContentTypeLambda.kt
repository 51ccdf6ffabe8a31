package com.cysaria.parking.seasonalParking.parkingPermits.vehicleSelection

import com.cysaria.common.dao.GetSeasonalVehiclesResponse

/**
 * Content type lookup used while registering main vehicles; every item gets
 * the default null content type.
 */
class MainVehicleContentTypeLambda(
    private val items: List<GetSeasonalVehiclesResponse>,
) : (Int) -> Any? {
    /**
     * The list read keeps the bounds check; the null content type is always returned.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
