/*
 * Turns a picked string into a ComponentObjectChangedEvent carrying GenericStringListPickerData
 * built from type and the string. It then closes the sheet, and only after the event has been
 * delivered.
 */
package com.cysaria.common.components

import com.cysaria.common.events.CommonEvent

class GenericStringListPickerClick(
    private val type: String,
    private val course: String,
    private val event: (CommonEvent) -> Unit,
    private val onEventKey: String,
    private val closeSheet: () -> Unit,
) : () -> Unit {
    override fun invoke() =
        event(
            CommonEvent.ComponentObjectChangedEvent(
                onEventKey,
                GenericStringListPickerData(
                    type, course
                )
            )
        ).also {
            closeSheet()
        }
}
