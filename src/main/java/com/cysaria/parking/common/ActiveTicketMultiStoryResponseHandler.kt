/*
 * A multi-story ticket callback that ignores its argument and does nothing.
 */
package com.cysaria.parking.common

import com.cysaria.common.dao.ActiveTicketMultiStoryResponse

private object ActiveTicketMultiStoryResponseHandler : (ActiveTicketMultiStoryResponse) -> Unit {
    override fun invoke(ignored: ActiveTicketMultiStoryResponse) = Unit
}
