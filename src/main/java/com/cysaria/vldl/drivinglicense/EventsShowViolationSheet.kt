/*
 * Stops the loader and shows the violation sheet, using the sheet type carried by a
 * ShowViolationSheet event.
 */
package com.cysaria.vldl.drivinglicense

import com.cysaria.common.events.VLDLEvents

class EventsShowViolationSheet(private val event: VLDLEvents) :
    (RenewReplaceDriverState.Builder) -> Unit {
    override fun invoke(builder: RenewReplaceDriverState.Builder) {
        builder.loader = false
        // Passing any other VLDLEvents subtype makes this cast throw ClassCastException.
        builder.vldlBottomSheetType = (event as VLDLEvents.ShowViolationSheet).type
        builder.showViolationSheet = true
    }
}
