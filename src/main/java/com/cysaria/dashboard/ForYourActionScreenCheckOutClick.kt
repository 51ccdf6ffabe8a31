/*
 * Click handler that forwards its stored ticket to the check-out callback when invoked with no
 * arguments.
 */
package com.cysaria.dashboard

import com.cysaria.common.dao.ActiveTicketResponse

private data class ForYourActionScreenCheckOutClick(val onClickCheckOut: (ActiveTicketResponse) -> Unit, val item: ActiveTicketResponse) : () -> Unit {

    override fun invoke() {
        onClickCheckOut(item)
    }

}
