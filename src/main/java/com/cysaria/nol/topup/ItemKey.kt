package com.cysaria.nol.topup

/**
 * Maps a grid index to the key of the item at that index.
 */
internal data class ItemKey(
    val key: Function1<Any?, Any?>,
    val items: List<Any?>,
) : Function1<Int, Any?> {
    /**
     * Index must lie within items, otherwise the list throws.
     */
    override fun invoke(p1: Int) = key.invoke(items[p1])
}
