/*
 * Routes click events from an info alert to the callbacks given at construction, and ignores every
 * other event.
 */
package com.cysaria.common.bottomsheet

import com.cysaria.common.events.CommonEvent

private class GeneralInfoAlertEventHandler(
    private val onPositiveButtonClicked: () -> Unit,
    private val onSheetDismissed: () -> Unit,
    private val onNegativeButtonClicked: () -> Unit,
) : (CommonEvent) -> Unit {
  override fun invoke(event: CommonEvent) {
    // Only ComponentClickedEvent is handled; other event types and unmatched keys do nothing.
    if (event is CommonEvent.ComponentClickedEvent) {
      when (event.key) {
        "OnLeftClicked" -> {
          onPositiveButtonClicked()
        }
        "OnRightClicked" -> {
          // The sheet is dismissed before the negative callback runs, so that callback runs after
          // the dismissal.
          onSheetDismissed()
          onNegativeButtonClicked()
        }
      }
    }
  }
}
