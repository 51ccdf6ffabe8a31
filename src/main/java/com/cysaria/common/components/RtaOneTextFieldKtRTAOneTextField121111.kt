/*
 * Handles a right-icon press only while enabled: it first sends a click event keyed by
 * $rightEventName, then calls $onClickRightIcon; when disabled, neither happens.
 */
package com.cysaria.common.components

import com.cysaria.common.events.CommonEvent

internal class RtaOneTextFieldKtRTAOneTextField121111(
  private val `$isEnabled`: Boolean,
  private val `$rightIconClickEvent`: Function1<CommonEvent, Unit>,
  private val `$rightEventName`: String,
  private val `$onClickRightIcon`: Function0<Unit>,
) : Function0<Unit> {
  override fun invoke() {
    if (`$isEnabled`) {
      `$rightIconClickEvent`(CommonEvent.ComponentClickedEvent(key = `$rightEventName`))
      `$onClickRightIcon`.invoke()
    }}
}
