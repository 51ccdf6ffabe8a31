/*
 * Adapts a per-item contentType lambda to an index lookup; an out-of-range index throws.
 */
package com.cysaria.dashboard.more.rtaLocation

internal class RtaLocationsItemsContentType(private val contentType: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
