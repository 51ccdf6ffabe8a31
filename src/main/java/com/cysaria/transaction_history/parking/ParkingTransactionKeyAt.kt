/*
 * Builds an index-based lazy-list key function by applying the item key function to items[index].
 */
package com.cysaria.transaction_history.parking

internal class ParkingTransactionKeyAt(
    private val key: (Any?) -> Any?,
    private val items: List<Any?>
): (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
