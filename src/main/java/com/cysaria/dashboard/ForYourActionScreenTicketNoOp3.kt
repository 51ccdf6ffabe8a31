/*
 * Ticket callback that does nothing with the ticket it receives.
 */
package com.cysaria.dashboard

import com.cysaria.common.dao.ActiveTicketResponse

internal object ForYourActionScreenTicketNoOp3 : (ActiveTicketResponse) -> Unit {

    override fun invoke(p1: ActiveTicketResponse) {
    }

}
