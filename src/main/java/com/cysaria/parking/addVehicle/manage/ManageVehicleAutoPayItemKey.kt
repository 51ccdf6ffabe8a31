/*
 * Adapts a two-argument key function so that lazy list items can be keyed by index alone.
 */
package com.cysaria.parking.addVehicle.manage

class ManageVehicleAutoPayItemKey(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>
) : ((Int) -> Any) {
    override fun invoke(p1: Int): Any {
        return key.invoke(p1, items[p1])
    }
}
