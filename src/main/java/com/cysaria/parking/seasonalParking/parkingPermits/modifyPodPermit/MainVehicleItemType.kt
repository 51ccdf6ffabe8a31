package com.cysaria.parking.seasonalParking.parkingPermits.modifyPodPermit

/**
 * Content-type lookup for the main-vehicle list; every item gets a null type.
 */
class MainVehicleItemType(private val items: List<Any?>) : Function1<Int, kotlin.Any?> {

    // Default content type: the item is read, but no type is given for it.
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
