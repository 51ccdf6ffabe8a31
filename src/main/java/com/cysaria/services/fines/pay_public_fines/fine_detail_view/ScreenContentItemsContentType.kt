package com.cysaria.services.fines.pay_public_fines.fine_detail_view

/**
 * Maps an index to the content type of the item at that index.
 */
class ScreenContentItemsContentType(
    private val contentType: (item: Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * Throws if index is outside items, so the list given must match the count the lazy list uses.
     */
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
