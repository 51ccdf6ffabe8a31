/*
 * Selection handler that emits an OnSelectFine event with the fine, using the same event key as
 * the Boolean-taking change handler below.
 */
package com.cysaria.services.fines.main

import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.FineMainScreenEvents
import com.cysaria.services.dao.salik.Fine

//fine onselect
internal class PayableFineItemOnSelect(
    private val state: FineMainState,
    private val events: (CommonEvent) -> Unit,
    private val fine: Fine
) : Function0<Unit> {
    override fun invoke() {
        // While state.loader is true the tap is ignored and no event reaches the callback.
        if (!state.loader) {
            events(
                CommonEvent.ComponentObjectChangedEvent(
                    key = FineMainScreenEvents.OnSelectFine.name,
                    value = fine
                )
            )
        }
    }

}
