/*
 * Click handler that passes its stored ticket to the reserve callback when invoked.
 */
package com.cysaria.dashboard

import com.cysaria.common.dao.ActiveTicketResponse

private data class ForYourActionScreenReserveSprClick(val onReserveSpr: (ActiveTicketResponse) -> Unit, val item: ActiveTicketResponse) : () -> Unit {

    override fun invoke() {
        onReserveSpr(item)
    }

}
