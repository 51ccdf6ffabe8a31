/*
 * Adapts a key function that takes index and item into one that needs only the index.
 */
package com.cysaria.vldl.common.courier

internal class ItemsIndexedKey(
    private val key: (index: Int, item: AddressTypeModel) -> Any,
    private val items: List<AddressTypeModel>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any =  key(index,items[index])
}
