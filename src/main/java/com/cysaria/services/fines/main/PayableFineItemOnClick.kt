/*
 * Click handler for a fine row that sends a FineItemOnClicked component event carrying the fine to
 * the screen's event callback.
 */
package com.cysaria.services.fines.main

import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.FineMainScreenEvents
import com.cysaria.services.dao.salik.Fine

internal class PayableFineItemOnClick(
    private val state: FineMainState,
    private val events: (CommonEvent) -> Unit,
    private val fine: Fine
) : Function0<Unit> {
    override fun invoke() {
        // Clicks are dropped while the state's loader flag is set, so no event fires during
        // loading.
        if (!state.loader) {
            events(
                CommonEvent.ComponentObjectChangedEvent(
                    key = FineMainScreenEvents.FineItemOnClicked.name,
                    value = fine
                )
            )
        }
    }

}
