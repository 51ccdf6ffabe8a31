/*
 * Gives no content type for any index; reading items[index] still throws outside the list.
 */
package com.cysaria.services.salik.trips

private class PendingTripContentType(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
