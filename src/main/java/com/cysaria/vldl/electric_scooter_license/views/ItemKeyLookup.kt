/*
 * Turns an item-based key function into an index-based one by looking up items[index] first.
 */
package com.cysaria.vldl.electric_scooter_license.views

public class ItemKeyLookup(private val key: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? { return this.key(this.items[index]) }
}
