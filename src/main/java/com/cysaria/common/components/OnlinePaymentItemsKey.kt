/*
 * Turns an item-to-key function into an index-to-key function by reading the item at each index.
 */
package com.cysaria.common.components

class OnlinePaymentItemsKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return this.key.invoke(
            items.get(index)
        )
    }
}
