/*
 * Gives a lazy-list key for an index by applying key to the item at that position.
 */
package com.cysaria.vldl.changeVehicleOwnership.main

class RegisteredViewItemsKey(private val key: ((Any?) -> Any), private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(p1: Int): Any {
        return key(items[p1])
    }
}
