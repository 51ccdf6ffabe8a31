/*
 * Adapts an (index, item) key function to an index-only lookup over the held list.
 */
package com.cysaria.common.radioButtons

class VehicleSelectionComponentKey(
    private val key: (Int, Any?) -> Any?,
    private val items: List<Any>,
) : (Int) -> Any? {
    override fun invoke(it: Int): Any? {
        return key.invoke(it, items[it])
    }
}
