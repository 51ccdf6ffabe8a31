/*
 * Turns a per-item key selector into an index-based one through items[index]; an out-of-range
 * index throws.
 */
package com.cysaria.parking.common

import com.cysaria.common.dao.ActiveTicketResponse

private class ActiveTicketItemKey2(
    private val key: (ActiveTicketResponse) -> Any,
    private val items: List<ActiveTicketResponse>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
