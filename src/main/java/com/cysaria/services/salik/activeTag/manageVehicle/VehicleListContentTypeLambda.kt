package com.cysaria.services.salik.activeTag.manageVehicle

internal class VehicleListContentTypeLambda(
    private val items: List<Any>,
) : (Int) -> Any? {
    /**
     * Every row shares the null content type, so all rows are treated as one kind for reuse.
     */
    override fun invoke(p1: Int): Any? {
        // The item is only looked up; rows carry no content type
        items[p1]
        return null
    }
}
