/*
 * Every row gets a null content type, so all rows share one type.
 */
package com.cysaria.common.components

class GenericStringListPickerContentType(
    private val items: List<String>
) : (Int) -> Any? {
    override fun invoke(index: Int) =
        items[index].let {
            null
        }
}
