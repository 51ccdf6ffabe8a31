/*
 * Turns a list index into a key by passing index and items[index] to key.
 */
package com.cysaria.parking.addVehicle

private class ItemKeyLookup(
    private val key: (Int, String) -> Any,
    private val items: List<String>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
