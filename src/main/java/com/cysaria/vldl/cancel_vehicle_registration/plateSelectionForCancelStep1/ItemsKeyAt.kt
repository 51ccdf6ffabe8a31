/*
 * Turns a per-item key function into an index-based one by looking up items[index] first.
 */
package com.cysaria.vldl.cancel_vehicle_registration.plateSelectionForCancelStep1

private class ItemsKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
