package com.cysaria.dashboard.more.termsandconditions

/**
 * Maps a list index to the key computed from the item at that index.
 */
internal class IndexedItemKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * The item is looked up at call time, so the index must be within items. Otherwise get throws
     * IndexOutOfBoundsException.
     */
    override fun invoke(p1: Int): Any {
        return key(p1, items[p1])
    }
}
