/*
 * Turns an index into the key of the item at that position.
 */
package com.cysaria.services.fines.main

internal class PayableFineKeyFunction(
    private val key: Function1<Any, Any>,
    private val items: List<Any>,
) : Function1<Int, Any> {

    override fun invoke(p1: Int): Any {
        return key(items[p1])
    }

}
