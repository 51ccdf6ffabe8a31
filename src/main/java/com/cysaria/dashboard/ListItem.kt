/*
 * A closed set of list row kinds, each wrapping one ticket response, so a when over ListItem can
 * be exhaustive.
 */
package com.cysaria.dashboard

import com.cysaria.common.dao.ActiveTicketMultiStoryResponse
import com.cysaria.common.dao.ActiveTicketResponse

sealed class ListItem {
    data class TicketInfo(val data: ActiveTicketResponse) : ListItem()
    data class MspActiveTicket(val data: ActiveTicketMultiStoryResponse) : ListItem()
}
