/*
 * Builds a list key from an index and the item stored there.
 */
package com.cysaria.alharees.madinati

private class IndexedKeyLambda(val key: (index: Int, item: Any) -> Any, val items: List<Any>) : (Int) -> Any {
    override fun invoke(index: Int) = key.invoke(index, items[index])
}
