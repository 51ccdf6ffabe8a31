package com.cysaria.dashboard.moredashbord

/**
 * Maps a list index to the key of the item at that index.
 */
private class ItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when index is outside the list.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
