/*
 * Content-type lookup for an indexed list that always returns null, though items[index] still
 * throws for an out-of-range index.
 */
package com.cysaria.services.fines.summary

private class ItemIndexedContentType<T>(private val items: List<T>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null.also { items[index] }
}
