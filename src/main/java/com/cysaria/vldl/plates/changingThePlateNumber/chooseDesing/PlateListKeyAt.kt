/*
 * Maps a list index to a key by applying key to items[index]; an index out of range throws.
 */
package com.cysaria.vldl.plates.changingThePlateNumber.chooseDesing

private class PlateListKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? =
        key(items[index])
}
