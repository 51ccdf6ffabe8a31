/*
 * Turns a per-item content-type function into an index-based one by looking up items[index] first,
 * so index 3 yields contentType(items[3]).
 */
package com.cysaria.parking.common

import com.cysaria.common.dao.ActiveTicketMultiStoryResponse

private class ActiveTicketItemContentType1(
    private val contentType: (Any?) -> Any?,
    private val items: List<ActiveTicketMultiStoryResponse>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
