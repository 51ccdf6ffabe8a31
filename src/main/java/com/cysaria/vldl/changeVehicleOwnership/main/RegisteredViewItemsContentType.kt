/*
 * Gives a lazy-list content type for an index by applying contentType to the item at that
 * position.
 */
package com.cysaria.vldl.changeVehicleOwnership.main

class RegisteredViewItemsContentType(private val contentType: ((Any?) -> Any?), private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }
}
