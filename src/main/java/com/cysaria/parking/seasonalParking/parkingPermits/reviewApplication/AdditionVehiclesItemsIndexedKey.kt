/*
 * Turns a key function that takes an index and an item into a lookup by index alone, reading
 * items[index]. An out-of-range index throws.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.reviewApplication

private class AdditionVehiclesItemsIndexedKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any =
        key.invoke(index, items[index])
}
