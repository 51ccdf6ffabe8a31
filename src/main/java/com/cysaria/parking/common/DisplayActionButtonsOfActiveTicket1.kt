/*
 * Handler that accepts a CommonEvent and discards it without any action.
 */
package com.cysaria.parking.common

import com.cysaria.common.events.CommonEvent

internal object DisplayActionButtonsOfActiveTicket1 : Function1<CommonEvent, Unit> {
  override operator fun invoke(it: CommonEvent): Unit {
  }
}
