/*
 * Turns an item-based key function into an index-based one by keying items[i].
 */
package com.cysaria.transaction_history.parking

class ParkingActivityListKey(private val key: Function1<Any?, Any?>,
        private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(i: Int): Any? {
    return this.key(this.items.get(i))
}
}
