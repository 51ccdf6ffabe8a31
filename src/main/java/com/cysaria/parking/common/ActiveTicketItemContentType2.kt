/*
 * Turns a per-item content-type function into an index-based one through items[index]; an
 * out-of-range index throws.
 */
package com.cysaria.parking.common

import com.cysaria.common.dao.ActiveTicketResponse

private class ActiveTicketItemContentType2(
    private val contentType: (Any?) -> Any?,
    private val items: List<ActiveTicketResponse>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
