/*
 * Callback that takes no arguments and does nothing when invoked.
 */
package com.cysaria.parking.common

internal object ActiveTicketCardItem1 : Function0<Unit> {
  override operator fun invoke(): Unit {
  }
}
