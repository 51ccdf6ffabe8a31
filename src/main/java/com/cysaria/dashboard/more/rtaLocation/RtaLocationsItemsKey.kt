/*
 * Turns a per-item key lambda into an index lookup: index i yields key(items[i]).
 */
package com.cysaria.dashboard.more.rtaLocation

internal class RtaLocationsItemsKey(private val key: (Any?) -> Any?, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
