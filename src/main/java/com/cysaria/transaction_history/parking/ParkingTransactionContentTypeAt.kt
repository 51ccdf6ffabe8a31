/*
 * Turns an item-based content-type function into an index-based one by applying it to
 * items[index].
 */
package com.cysaria.transaction_history.parking

internal class ParkingTransactionContentTypeAt(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>
): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // An index outside items throws here.
        return contentType(items[index])
    }
}
