/*
 * Maps an active ticket to its id, in the key-selector shape that ActiveTicketItemKey2 accepts.
 */
package com.cysaria.parking.common

import com.cysaria.common.dao.ActiveTicketResponse

private object ActiveTicketIdSelector : (ActiveTicketResponse) -> Any {
    override fun invoke(ticket: ActiveTicketResponse): Any = ticket.id
}
