package com.cysaria.alharees

/**
 * Content type lookup for indexed list items; every item has the same (null) type.
 */
class ItemContentTypeFunction(
    private val items: List<Any?>,
) : Function1<Int, Any?> {

    override fun invoke(i: Int): Any? {
        // The lookup is kept, so an out-of-range index still throws even though the item is
        // unused.
        items.get(i)

        return null
    }
}
