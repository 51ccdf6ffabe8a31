/*
 * Accepts an active ticket and ignores it, for callbacks that need no reaction.
 */
package com.cysaria.dashboard

import com.cysaria.common.dao.ActiveTicketResponse

internal object DashboardScreenActiveTicketNoOp : (ActiveTicketResponse) -> Unit {
    override fun invoke(it: ActiveTicketResponse) {
    }
}
