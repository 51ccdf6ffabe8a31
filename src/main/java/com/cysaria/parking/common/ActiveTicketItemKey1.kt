/*
 * Turns a per-item key selector into an index-based one by looking up items[index] first, so index
 * 0 yields key(items[0]).
 */
package com.cysaria.parking.common

import com.cysaria.common.dao.ActiveTicketMultiStoryResponse

private class ActiveTicketItemKey1(
    private val key: (ActiveTicketMultiStoryResponse) -> Any,
    private val items: List<ActiveTicketMultiStoryResponse>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
