/*
 * Adapts an item-based contentType function to an index-based one by passing it the item at that
 * index.
 */
package com.cysaria.common.components

class OnlinePaymentItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return this.contentType.invoke(
            items.get(index)
        )
    }
}
