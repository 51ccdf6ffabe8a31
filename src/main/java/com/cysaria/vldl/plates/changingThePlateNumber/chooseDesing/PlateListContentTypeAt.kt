/*
 * Maps a list index to a content type by applying contentType to items[index]; an index out of
 * range throws.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing

private class PlateListContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        contentType(items[index])
}
