/*
 * Turns an item-based content-type function into an index-based one by looking up the item at that
 * index.
 */
package com.cysaria.vldl.cancel_vehicle_registration.driverDetail

import kotlin.jvm.internal.Lambda

class ItemContentTypeLambda(
    private val contentType: (item: Any) -> Any?,
    private val items: List<Any>,
) : Lambda<Any?>(1), (Int) -> Any? {
    override fun invoke(p1: Int): Any? = contentType(items[p1])
}
