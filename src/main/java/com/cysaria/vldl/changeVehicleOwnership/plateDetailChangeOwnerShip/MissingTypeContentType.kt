/*
 * Turns a content-type function on items into a lookup by index in a fixed list.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip

class MissingTypeContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
