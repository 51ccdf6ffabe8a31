/*
 * Turns an item-based content type function into an index-based one by first fetching the item at
 * that index.
 */
package com.cysaria.vldl.electric_scooter_license.views

public class ItemContentTypeLookup(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    /**
     * Index must lie within items, otherwise the list lookup throws.
     */
    override operator fun invoke(index: Int): Any? { return this.contentType(this.items[index]) }
}
