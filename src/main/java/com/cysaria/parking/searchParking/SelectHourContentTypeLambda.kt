/*
 * Maps a list index to the content type of the item there; an out-of-range index throws.
 */
package com.cysaria.parking.searchParking

internal class SelectHourContentTypeLambda(
    private val contentType: (String) -> Any,
    private val items: List<String>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = contentType(items[index])
}
