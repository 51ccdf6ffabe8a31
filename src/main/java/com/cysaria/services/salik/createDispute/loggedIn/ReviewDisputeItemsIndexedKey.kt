/*
 * Turns an (index, item) key function into an index-only key lookup over items.
 */
package com.cysaria.services.salik.createDispute.loggedIn

class ReviewDisputeItemsIndexedKey<T>(
    private val key: (Int, T) -> Any,
    private val items: List<T>
): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
