/*
 * Binds one ticket to a check-out callback so it can serve as a no-argument click handler;
 * invoking it forwards the stored ticket.
 */
package com.cysaria.parking.common

import com.cysaria.common.dao.ActiveTicketMultiStoryResponse

internal class MultiStoryCheckOutAction(
  private val onClickCheckOut: Function1<ActiveTicketMultiStoryResponse, Unit>,
  private val ticketInfo: ActiveTicketMultiStoryResponse,
) : Function0<Unit> {
  override fun invoke() {
    onClickCheckOut.invoke(ticketInfo)
  }
}
