/*
 * Returns null as the content type for every index, after indexing items, which throws out of
 * range.
 */
package com.cysaria.services.salik.trips

private class StatementItemContentType(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
