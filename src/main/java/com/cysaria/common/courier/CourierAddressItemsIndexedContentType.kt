package com.cysaria.common.courier

class CourierAddressItemsIndexedContentType(
    private val items: List<Any?>,
) : (Int) -> Any? {
    // Items carry no content type; the lookup only checks the index.
    override fun invoke(index: Int): Any? {
        // Kept so an out-of-range index throws, matching the key and span lookups.
        items[index]
        return null
    }
}
