/*
 * Turns a grid index into a key by passing the index and its item to key.
 */
package com.cysaria.common.courier

class CourierAddressItemsIndexedKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
