/*
 * Maps a lazy-list index to a key by applying key to items[index].
 */
package com.cysaria.vldl.onboarding.rejecteddocument

class LazyItemsKey(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
