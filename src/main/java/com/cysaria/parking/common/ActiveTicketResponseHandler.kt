/*
 * An active-ticket callback that ignores its argument and does nothing.
 */
package com.cysaria.parking.common

import com.cysaria.common.dao.ActiveTicketResponse

private object ActiveTicketResponseHandler : (ActiveTicketResponse) -> Unit {
    override fun invoke(ignored: ActiveTicketResponse) = Unit
}
