/*
 * Private singleton callback that accepts a multi-story active ticket and does nothing.
 */
package com.cysaria.dashboard

import com.cysaria.common.dao.ActiveTicketMultiStoryResponse

private object LoggedInUserMspNoOp : (ActiveTicketMultiStoryResponse) -> Unit {
    override fun invoke(ticket: ActiveTicketMultiStoryResponse) {}
}
