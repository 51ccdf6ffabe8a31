/*
 * Click handler that binds one ticket to a no-argument action, passing it to the check-in callback
 * when invoked.
 */
package com.cysaria.dashboard

import com.cysaria.common.dao.ActiveTicketResponse

private data class ForYourActionScreenCheckInClick(
    private val onClickCheckIn: (ActiveTicketResponse) -> Unit,
    private val item: ActiveTicketResponse,
) : () -> Unit {
    override fun invoke() {
        onClickCheckIn(item)
    }

}
