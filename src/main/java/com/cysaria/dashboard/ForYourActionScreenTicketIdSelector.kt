/*
 * Maps each ticket to its id, returned as Any? so it can serve as a generic key.
 */
package com.cysaria.dashboard

import com.cysaria.common.dao.ActiveTicketResponse

private object ForYourActionScreenTicketIdSelector : (ActiveTicketResponse) -> Any? {

    override fun invoke(p1: ActiveTicketResponse): Any? {
        return p1.id
    }
}
