/*
 * Turns an item-based content type function into an index-based one using items[i].
 */
package com.cysaria.transaction_history.parking

class ParkingActivityListContentType(private val contentType: Function1<Any?, Any?>,
        private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(i: Int): Any? {
    return this.contentType.invoke(this.items.get(i))
}
}
