/*
 * Callback that receives an ActiveTicketResponse and performs no work with it.
 */
package com.cysaria.parking.common

import com.cysaria.common.dao.ActiveTicketResponse

internal object DisplayActionButtonsOfActiveTicket4 : Function1<ActiveTicketResponse, Unit> {
  override operator fun invoke(it: ActiveTicketResponse): Unit {
  }
}
