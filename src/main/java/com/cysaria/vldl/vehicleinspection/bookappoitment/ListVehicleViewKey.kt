/*
 * Maps a list index to a key by applying the key function to that element.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

private class ListVehicleViewKey(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
