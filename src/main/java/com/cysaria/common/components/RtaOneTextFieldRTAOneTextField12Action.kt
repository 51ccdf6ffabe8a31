package com.cysaria.common.components

import com.cysaria.common.events.CommonEvent

/** Builds the click handler of the text field's right icon. */
internal fun RtaOneTextFieldRTAOneTextField12Action(
  isEnabled: Boolean,
  rightIconClickEvent: (CommonEvent) -> Unit,
  rightEventName: String,
  onClickRightIcon: () -> Unit,
): () -> Unit = {
  if (isEnabled) {
    // The event is reported before the caller's callback runs; a disabled field does neither.
    rightIconClickEvent(CommonEvent.ComponentClickedEvent(key = rightEventName))
    onClickRightIcon()
  }
}
