/*
 * Maps a list index to a key computed from its item alone.
 */
package com.cysaria.alharees.madinati

private class ItemKeyLambda(val key: (item: Any) -> Any, val items: List<Any>) : (Int) -> Any {
    override fun invoke(index: Int) = key.invoke(items[index])
}
