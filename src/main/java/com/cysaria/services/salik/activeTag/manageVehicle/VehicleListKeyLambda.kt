/*
 * Builds each item key by passing the index and its entry from items to key.
 */
package com.cysaria.services.salik.activeTag.manageVehicle

@Suppress("UNCHECKED_CAST")
internal class VehicleListKeyLambda(
    private val key: (Int, Any) -> Any,
    private val items: List<Any>,
) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key(p1, items[p1])
    }
}
