/*
 * Maps a list index to a key by applying the key function to the item at that index.
 */
package com.cysaria.vldl.plates.managePlate.managePlateScreen

private class ItemsKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
