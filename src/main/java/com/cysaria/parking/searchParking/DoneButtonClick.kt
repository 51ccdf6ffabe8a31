/*
 * Click callback that sends the supplied event sink a component-clicked event keyed by the name of
 * the done-button receipt key.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ReceiptKeys

private class DoneButtonClick(
    private val events: (CommonEvent) -> Unit
) : () -> Unit {
    override fun invoke() {
        events(CommonEvent.ComponentClickedEvent(ReceiptKeys.OnClickDoneButton.name))
    }
}
