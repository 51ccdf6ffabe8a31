/*
 * Turns a key function on items into a lookup by list index.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip

class MissingTypeItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
