/*
 * Turns an item-based key function into an index-based one over items.
 */
package com.cysaria.nol.enteramount

private class ItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(index: Int) = key(items[index])
}
