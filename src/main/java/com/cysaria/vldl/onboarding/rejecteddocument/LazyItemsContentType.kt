/*
 * Maps a lazy-list index to a content type by applying contentType to items[index].
 */
package com.cysaria.vldl.onboarding.rejecteddocument

class LazyItemsContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
