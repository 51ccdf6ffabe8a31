/*
 * Callback that accepts an ActiveTicketMultiStoryResponse and ignores it, since its body is empty.
 */
package com.cysaria.parking.common

import com.cysaria.common.dao.ActiveTicketMultiStoryResponse

internal object MultiStoryActiveTicketItem1 : Function1<ActiveTicketMultiStoryResponse, Unit> {
  override operator fun invoke(it: ActiveTicketMultiStoryResponse): Unit {
  }
}
