/*
 * Maps a list index to a content type by applying contentType to items[index].
 */
package com.cysaria.common.cards

private class SelectHourLazyRowContentTypeFunction(
    private val contentType: (String) -> Any?,
    private val items: List<String>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
