/*
 * Callback for multi-story tickets that does nothing with the ticket it receives.
 */
package com.cysaria.dashboard

import com.cysaria.common.dao.ActiveTicketMultiStoryResponse

internal object ForYourActionScreenMultiStoryNoOp : (ActiveTicketMultiStoryResponse) -> Unit {
    override fun invoke(p1: ActiveTicketMultiStoryResponse) {
    }
}
