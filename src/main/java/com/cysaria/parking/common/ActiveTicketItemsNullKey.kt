/*
 * A key selector that returns null for any item given.
 */
package com.cysaria.parking.common

private object ActiveTicketItemsNullKey : (Any) -> Any? {
    override fun invoke(ignored: Any): Any? = null
}
