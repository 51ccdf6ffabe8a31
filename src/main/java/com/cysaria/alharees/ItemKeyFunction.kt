package com.cysaria.alharees

/**
 * Maps a list index to the key that [key] gives for the item at that index.
 */
class ItemKeyFunction(
    private val key: (index: Int, item: Any?) -> Any,
    private val items: List<Any?>,
) : Function1<Int, Any> {

    override fun invoke(i: Int): Any {
        // Throws IndexOutOfBoundsException if i is outside 0 until items.size; keys must be unique
        // across the list for lazy layouts.
        val item = items.get(i)

        return key.invoke(i, item)
    }
}
