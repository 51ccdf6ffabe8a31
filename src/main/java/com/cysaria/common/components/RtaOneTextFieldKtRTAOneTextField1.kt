/*
 * Accepts a CommonEvent and discards it, so no event is handled.
 */
package com.cysaria.common.components

import com.cysaria.common.events.CommonEvent

internal object RtaOneTextFieldKtRTAOneTextField1 : Function1<CommonEvent, Unit> {
  override fun invoke(it: CommonEvent) {
  }
}
