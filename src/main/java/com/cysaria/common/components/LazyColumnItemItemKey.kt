/*
 * Maps a row index to a key by passing the index and that row's string to key.
 */
package com.cysaria.common.components

class LazyColumnItemItemKey(
    private val key: (Int, String) -> Any, private val items: List<String>
) : (Int) -> Any {
    override fun invoke(index: Int) =
        key(index, items[index])
}
