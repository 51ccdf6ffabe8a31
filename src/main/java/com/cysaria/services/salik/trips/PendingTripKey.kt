/*
 * Keys each pending trip by passing its index and item to the key function.
 */
package com.cysaria.services.salik.trips

private class PendingTripKey(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(index, items[index])
}
