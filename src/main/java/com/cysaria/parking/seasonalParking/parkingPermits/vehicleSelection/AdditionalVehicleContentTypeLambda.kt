package com.cysaria.parking.seasonalParking.parkingPermits.vehicleSelection

import com.cysaria.common.dao.GetSeasonalVehiclesResponse

/**
 * Content type lookup used while registering additional vehicles; every item
 * gets the default null content type.
 */
class AdditionalVehicleContentTypeLambda(
    private val items: List<GetSeasonalVehiclesResponse>,
) : (Int) -> Any? {
    /**
     * The lookup keeps the same bounds check as the key lambda even though its result is
     * discarded.
     */
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
