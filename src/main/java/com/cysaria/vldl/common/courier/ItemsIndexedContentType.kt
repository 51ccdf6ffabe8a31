package com.cysaria.vldl.common.courier

/**
 * Returns null for every valid index, so all items report one content type.
 */
internal class ItemsIndexedContentType(
    private val items: List<AddressTypeModel>,
) : (Int) -> Any? {
    // Items share no content type; the lookup only checks the index.
    override fun invoke(index: Int): Any? {
        val type = items[index]
        return null
    }
}
