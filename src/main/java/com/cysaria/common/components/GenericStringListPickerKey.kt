/*
 * Uses the row's string itself as its lazy-list key and ignores the index.
 */
package com.cysaria.common.components

object GenericStringListPickerKey : (Int, String) -> Any {
    override fun invoke(index: Int, course: String) =
        course
}
