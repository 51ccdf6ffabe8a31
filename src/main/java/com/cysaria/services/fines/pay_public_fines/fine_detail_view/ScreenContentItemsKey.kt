package com.cysaria.services.fines.pay_public_fines.fine_detail_view

/**
 * Maps an index to the key of the item at that index.
 */
class ScreenContentItemsKey(
    private val key: (item: Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * Throws if index is outside items; the list must match the lazy list count.
     */
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
