/*
 * Reacts to a trailing-icon press by sending one CommonEvent, choosing a click or a value-clearing
 * change depending on $data.
 */
package com.cysaria.common.components

import com.cysaria.common.components.data.edittextdata.EditTextData
import com.cysaria.common.events.CommonEvent

internal class RtaOneTextFieldKtRTAOneBasicTextField51112(
  private val `$data`: EditTextData,
  private val `$events`: Function1<CommonEvent, Unit>,
  private val `$edtData`: EditTextData,
) : Function0<Unit> {
  override fun invoke() {
    // An empty onTrailingIconKey (length 0) falls to the else branch, which sends an empty value
    // under $edtData's onEventKey instead of a click.
    if (`$data`.onTrailingIconKey.length > 0) {
      `$events`(CommonEvent.ComponentClickedEvent(key = `$data`.onTrailingIconKey))
    } else {
      `$events`(CommonEvent.ComponentChangedEvent(key = `$edtData`.onEventKey, value = ""))
    }
  }
}
