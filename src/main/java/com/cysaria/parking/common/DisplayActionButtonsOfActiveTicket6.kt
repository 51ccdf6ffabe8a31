/*
 * Empty callback with no arguments; invoking it has no effect.
 */
package com.cysaria.parking.common

internal object DisplayActionButtonsOfActiveTicket6 : Function0<Unit> {
  override operator fun invoke(): Unit {
  }
}
