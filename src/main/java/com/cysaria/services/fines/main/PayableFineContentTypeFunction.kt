/*
 * Turns a per-item contentType lambda into an index lookup by reading items at that position.
 */
package com.cysaria.services.fines.main

internal class PayableFineContentTypeFunction(
    private val contentType: Function1<Any, Any?>,
    private val items: List<Any>,
) : Function1<Int, Any?> {

    override fun invoke(p1: Int): Any? {
        return contentType(items[p1])
    }

}
