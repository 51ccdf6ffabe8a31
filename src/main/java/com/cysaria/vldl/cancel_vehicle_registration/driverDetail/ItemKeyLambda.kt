/*
 * Turns an item-based key function into an index-based one, reading the item at that index.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail

import kotlin.jvm.internal.Lambda

class ItemKeyLambda(
    private val key: (item: Any) -> Any,
    private val items: List<Any>,
) : Lambda<Any>(1), (Int) -> Any {
    override fun invoke(p1: Int): Any = key(items[p1])
}
