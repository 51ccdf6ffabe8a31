/*
 * Change handler for a fine's selection control that emits an OnSelectFine event carrying the fine
 * whenever the selection changes.
 */
package com.cysaria.services.fines.main

import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.FineMainScreenEvents
import com.cysaria.services.dao.salik.Fine

//fine onselect
internal class PayableFineItemOnSelectChange(
    private val state: FineMainState,
    private val events: (CommonEvent) -> Unit,
    private val fine: Fine
) : Function1<Boolean, Unit> {
    /**
     * The new Boolean value is never read, so checking and unchecking send the same event and it
     * carries no on or off direction.
     */
    override fun invoke(p1: Boolean) {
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
