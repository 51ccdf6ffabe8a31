/*
 * Maps a list index to the key computed from the item at that index.
 */
package com.cysaria.parking.searchParking

internal class SelectHourKeyLambda(
    private val key: (String) -> Any,
    private val items: List<String>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
