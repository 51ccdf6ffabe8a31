/*
 * Maps a list index to a key by passing the index and that item to key.
 */
package com.cysaria.services.fines.summary

private class ItemIndexedKey<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
